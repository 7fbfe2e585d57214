package com.tellenix.panereta.pfilms;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Clase Permisos: Gestiona los permisos de la aplicación a nivel de usuario
 * - Verifica si el permiso de escritura en memoria externa ha sido concedido.
 * - Solicita la concesión del permiso de escritura en memoria externa.
 * - Procesa los eventos de permisos concedidos/denegados.
 * - Abre los ajustes de escritura del sistema para la app.
 */
public class Permisos {

    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult acts only on this
     * value.
     */
    public static final int RequestPermissionCode  = 125;
    public static final int RequestPermissionSettings = 135;
    private static final int REQUEST_PERMISSION_SETTING = 300;

    /**
     * Método que solicita al usuario permisos para el almacenamiento de archivos.
     * Abre la interfaz de usuario de Android para solicitar permisos a través de ActivityCompat.requestPermissions().
     * Pasa un array de permisos (WRITE_EXTERNAL_STORAGE) y un código de solicitud (RequestPermissionCode) como parámetros.
     * @param context Interfaz con información sobre el estado de la app actual.
     */
    public void requestPermission(Context context) {
        // context must be an Activity, or the cast fails. The answer arrives in that activity's
        // onRequestPermissionsResult with RequestPermissionCode.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RequestPermissionCode);
    }

    /**
     * Método que maneja el resultado de la solicitud de permisos en caso de éxito o de error.
     * @param context Activity que ha recibido la respuesta, para mostrar los toasts.
     * @param requestCode Código de la solicitud; solo se procesa RequestPermissionCode.
     * @param permissions Permisos solicitados.
     * @param grantResults Resultados de la concesión de cada permiso.
     */
    public void onRequestPermissionsResult (Context context, int requestCode, String[] permissions, int[] grantResults){
         switch (requestCode) {
            case RequestPermissionCode:
                // An empty result array, as when the request is interrupted, is ignored. Only the
                // first entry is read because a single permission is requested.
                if (grantResults.length > 0) {
                    boolean WriteStoragePermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (WriteStoragePermissionGranted) {
                        Toast.makeText(context, "Permiso concedido", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Permiso denegado", Toast.LENGTH_LONG).show();
                    }
                } break;
        }
    }

    /**
     * Método que comprueba si el permiso .WRITE_EXTERNAL_STORAGE ha sido concedido
     * @param context Interfaz con información sobre el estado de la app actual.
     * @return Resultado de la consulta sobre permisos para almacenamiento externo, es un booleano.
     */
    public boolean checkPermission(Context context) {
        // Uses the application context, so any Context can be passed.
        int result = ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Método que abre los ajustes de escritura del sistema para la app.
     * @param context Interfaz con información sobre el estado de la app actual.
      */
    public void abrirAjustesApp(Context context) {
        // Opens the system screen for modifying system settings for this package, which is
        // separate from the storage permission.
        Intent myAppSettings = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
        myAppSettings.setData(Uri.parse("package:" + context.getPackageName()));
        // NEW_TASK lets this start from a Context that is not an activity.
        myAppSettings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(myAppSettings);
    }
}
