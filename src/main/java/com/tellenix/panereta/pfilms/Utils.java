/*
 * Holds static helpers shared by the screens: toasts, ad loading, a close counter kept in the
 * "Ajustes" preferences, and exporting a raw sound. Exporting goes through guardarSo, which copies
 * the raw resource to the public PFilms folder and registers it in MediaStore. savecomp then
 * offers that Uri to a share chooser. savenot, savering and savealarm instead go through posarTo,
 * which first requires permission to write system settings and then sets the Uri as the default
 * tone of one type.
 */
package com.tellenix.panereta.pfilms;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utilitats de totes les pantalles: toasts, publicitat, comptador de pantalles tancades i guardar
 * un so per compartir-lo o posar-lo com a to del sistema.
 */
public class Utils {

    // Hora i minuts per defecte de la notificacio de la frase aleatoria
    public static String horaNoti = "10";
    public static String minNoti = "0";
    // Dies per defecte, en el format que guarda Preferencias.diaMultiple (sols dilluns)
    public static String diaDefecto = " Dilluns";

    public static void ToastNormal(Context context, String texto) {
        Toast.makeText(context, texto, Toast.LENGTH_SHORT).show();
    }

    public static void CridadaToast(Context context, String texto) {
        Toast.makeText(context, texto, Toast.LENGTH_SHORT).show();
    }

    public static void CompartirToast(Context context, String texto) {
        Toast.makeText(context, texto, Toast.LENGTH_SHORT).show();
    }

    public static void ErrorToast(Context context, String texto) {
        Toast.makeText(context, texto, Toast.LENGTH_LONG).show();
    }

    // Conta cada vegada que es tanca una pantalla
    public static void contador(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first close stores 1; apply writes the new value
        // asynchronously.
        prefs.edit().putInt("contador", prefs.getInt("contador", 0) + 1).apply();
    }

    public static void publi(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }

    // Guarda el so i l'ofereix per compartir
    public static boolean savecomp(Context context, int sonido) {
        // No flag column is passed, so the shared copy is not marked as ringtone, notification or
        // alarm.
        Uri uri = guardarSo(context, sonido, null);
        if (uri == null) {
            return false;
        }
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("audio/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        // Returns true once the chooser is started, not when anything is actually shared.
        context.startActivity(Intent.createChooser(share, "Compartir so"));
        return true;
    }

    public static boolean savenot(Context context, int sonido) {
        return posarTo(context, sonido, RingtoneManager.TYPE_NOTIFICATION, MediaStore.Audio.AudioColumns.IS_NOTIFICATION);
    }

    public static boolean savering(Context context, int sonido) {
        return posarTo(context, sonido, RingtoneManager.TYPE_RINGTONE, MediaStore.Audio.AudioColumns.IS_RINGTONE);
    }

    public static boolean savealarm(Context context, int sonido) {
        return posarTo(context, sonido, RingtoneManager.TYPE_ALARM, MediaStore.Audio.AudioColumns.IS_ALARM);
    }

    // Guarda el so i el posa com a to per defecte del tipus donat
    private static boolean posarTo(Context context, int sonido, int tipo, String columna) {
        // Sense permis per escriure els ajustes del sistema s'obre la seva pantalla
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(context)) {
            new Permisos().abrirAjustesApp(context);
            // Returns false without copying anything; the user has to grant the permission and the
            // call has to be made again.
            return false;
        }
        Uri uri = guardarSo(context, sonido, columna);
        if (uri == null) {
            return false;
        }
        // Changing the default tone writes a system setting, which is why the canWrite check above
        // comes first.
        RingtoneManager.setActualDefaultRingtoneUri(context, tipo, uri);
        return true;
    }

    /**
     * Copia el so raw a PFilms (la carpeta de la copia de Favoritos) i l'afegeix als audios del
     * MediaStore. Torna la Uri del MediaStore, o null si res falla (un id 0 inclos).
     */
    private static Uri guardarSo(Context context, int sonido, String columna) {
        try {
            // Per un raw, getString dona la ruta: "res/raw/nom.wav"
            String ruta = context.getResources().getString(sonido);
            // Keeps the text after the last slash, e.g. "res/raw/burro.wav" becomes "burro.wav",
            // which serves as both the file name and the MediaStore title.
            String nombre = ruta.substring(ruta.lastIndexOf('/') + 1);
            File carpeta = Environment.getExternalStoragePublicDirectory("/PFilms/");
            // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
            // below throws and the method returns null.
            carpeta.mkdirs();
            File fichero = new File(carpeta, nombre);
            // An existing file with the same name is overwritten, so saving a sound twice leaves
            // one file in PFilms.
            copiar(context.getResources().openRawResource(sonido), new FileOutputStream(fichero));

            ContentResolver resolver = context.getContentResolver();
            ContentValues valores = new ContentValues();
            valores.put(MediaStore.MediaColumns.TITLE, nombre);
            if (columna != null) {
                // Only the column chosen by posarTo is set to true; the other type flags stay
                // unset.
                valores.put(columna, true);
            }
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // Fins Android 9 el MediaStore apunta al fitxer de PFilms
                valores.put(MediaStore.MediaColumns.DATA, fichero.getAbsolutePath());
                // The row points at the PFilms file itself, and the audio table is chosen from the
                // file's path; a null result from insert is passed on and treated as failure by
                // the callers.
                return resolver.insert(MediaStore.Audio.Media.getContentUriForPath(fichero.getAbsolutePath()), valores);
            }
            // Des d'Android 10 el MediaStore en guarda una copia seva
            valores.put(MediaStore.MediaColumns.DISPLAY_NAME, nombre);
            Uri uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, valores);
            // The new row starts empty, so the bytes are copied from the PFilms file into the
            // stream MediaStore opens for it; the PFilms file is kept as well.
            copiar(new FileInputStream(fichero), resolver.openOutputStream(uri));
            return uri;
        } catch (Exception e) {
            // Every failure, from a missing resource to an I/O or MediaStore error, is logged with
            // the resource id and turned into null.
            Log.e("panereta", "Error guardant el so " + sonido, e);
            return null;
        }
    }

    private static void copiar(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int leidos;
        // Stops at end of stream; each pass writes only the bytes actually read, so a last partial
        // block of under 4096 bytes is not padded.
        while ((leidos = in.read(buffer)) > 0) {
            out.write(buffer, 0, leidos);
        }
        // Both streams are closed here, so callers pass freshly opened streams and never close
        // them themselves.
        in.close();
        out.close();
    }
}
