package com.tellenix.panereta.pfilms.notificacions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

//Una clase llamada autoStart se encarga de llamar a los métodos para mostrar notificaciones
public class AutoStart extends BroadcastReceiver {

    private static final String TAG = "Panereta";

    @Override
    public void onReceive(Context context, Intent intent) {

        final Alarm alarm = new Alarm();

        // Only the boot broadcast reschedules alarms; other actions are ignored.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
        {
            Log.d(TAG, "Dispositivo Encendido: BOOT_COMPLETED");

            // Read from the default preferences, not the "Ajustes" file that Alarm reads; a
            // missing value means off.
            boolean noti = PreferenceManager
                    .getDefaultSharedPreferences(context).getBoolean(
                            "noti", false);

            if (noti) { //si en los ajustes, notificacions está marcado
                Log.i(TAG, "Notificacions Activadas de AUTOARRANQUE.");
                // Re-arms the alarms, since alarms set with AlarmManager do not survive a reboot.
                alarm.startAlarm(context); //Mostrará una notificación a partir de la fecha, hora y minutos determinadas por el usuario.
            } else if (!noti) {
                Log.i(TAG, "AUTOARRANQUE OFF, Notificacions desactivades en Preferencias");
            }
        }
    }
}
