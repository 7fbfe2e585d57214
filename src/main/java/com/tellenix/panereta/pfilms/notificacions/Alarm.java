package com.tellenix.panereta.pfilms.notificacions;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.tellenix.panereta.pfilms.Utils;

import java.util.Calendar;

//Clase Alarm para Notificaciones
public class Alarm {

// Nos permite obtener acceder al servicio AlarmManager.
private static AlarmManager aManager;
// Instancia de PendingIntent para utilizarla con el AlarmManager.
private static PendingIntent pendingIntent;
private static SharedPreferences prefs;
private static SharedPreferences.Editor editor;
/**
 * Each id is the matching Calendar day constant (Sunday 1 … Saturday 7), the number in its "cbN"
 * preference key, and the PendingIntent request code that keeps one alarm per day.
 */
private int id_lun = Calendar.MONDAY;
private int id_mar = Calendar.TUESDAY;
private int id_mie = Calendar.WEDNESDAY;
private int id_jue = Calendar.THURSDAY;
private int id_vie = Calendar.FRIDAY;
private int id_sab = Calendar.SATURDAY;
private int id_dom = Calendar.SUNDAY;
private static final String TAG = "Panereta";
private static final String PREFS_NAME = "Ajustes";

    public void startAlarm(Context context) //Notificacions activades en Ajustes
    {
        prefs= PreferenceManager.getDefaultSharedPreferences(context);
        // Overwrites the default preferences just read, so all settings below come from the
        // "Ajustes" file.
        prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        String hora = prefs.getString("setHora", Utils.horaNoti);//Carga hora fijada del dispositivo
        String min = prefs.getString("setMin", Utils.minNoti);//Carga minutos

        // Stored values must be numeric strings; anything else throws NumberFormatException here.
        int hours = Integer.parseInt(hora);//la converteix a int
        int minutes = Integer.parseInt(min);

        // Monday defaults to on, so with no saved choices a Monday alarm is still set.
        boolean lun = prefs.getBoolean("cb2", true);
        boolean mar = prefs.getBoolean("cb3", false);
        boolean mie = prefs.getBoolean("cb4", false);
        boolean jue = prefs.getBoolean("cb5", false);
        boolean vie = prefs.getBoolean("cb6", false);
        boolean sab = prefs.getBoolean("cb7", false);
        boolean dom = prefs.getBoolean("cb1", false);

        if (lun) {//Es comprova si el dia seleccionat esta marcat en preferencies (per defecte sols està marcat dilluns)
            Log.i(TAG, "Lunes ON");//envia la informacio a logcat
            activarNot(context, id_lun, Calendar.MONDAY, hours,minutes,0);//Es crea una notificacio amb el seu ID corresponent i en el tems marcat
        }
        if (mar)
        {
            Log.i(TAG, "Martes ON");
            activarNot(context, id_mar, Calendar.TUESDAY, hours,minutes,0);
        }
        if (mie)
        {
            Log.i(TAG, "Miercoles ON");
            activarNot(context, id_mie, Calendar.WEDNESDAY, hours,minutes,0);
        }
        if (jue)
        {
            Log.i(TAG, "Jueves ON");
            activarNot(context, id_jue, Calendar.THURSDAY, hours,minutes,0);
        }
        if (vie)
        {
            Log.i(TAG, "Viernes ON");
            activarNot(context, id_vie, Calendar.FRIDAY, hours,minutes,0);
        }
        if (sab)
        {
            Log.i(TAG, "Sabado ON");
            activarNot(context, id_sab, Calendar.SATURDAY, hours,minutes,0);
        }
        if (dom)
        {
            Log.i(TAG, "Domingo ON");
            activarNot(context, id_dom, Calendar.SUNDAY, hours,minutes,0);
        }

    }

    public void activarNot(Context context, int nID, int dias, int hora, int min, int seg)
    {
        Calendar calendar = Calendar.getInstance();//Calendari per mostrar el dia i la hora
        calendar.setTimeInMillis(System.currentTimeMillis());//calcula el tems actual en miliseconds
        // Moves to that weekday within the current calendar week, which can land before today; on
        // a Wednesday, asking for Monday 09:00 gives two days ago.
        calendar.set(Calendar.DAY_OF_WEEK, dias);
        calendar.set(Calendar.HOUR_OF_DAY, hora);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, seg);
        calendar.set(Calendar.MILLISECOND, 0);

        // Adding a single week is enough, since the chosen day is at most one week behind.
        if (calendar.getTimeInMillis() <= System.currentTimeMillis())// si la hora de notificacio ja ha passat entra a la comprovacio
        {
            calendar.add(Calendar.DAY_OF_YEAR, 7);//Posa la notificacio la setmana seguent
            Log.i(TAG, "HORA PASADA, Es mostrara la Notificacio la proxima semana");//No s'ha mostrat la notificacio avui perque s'ha passat la hora seleccionada
        }

        aManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);//AlarmManager permet mostrar alarmes

        Intent myIntent = new Intent(context,Notificacion.class);
        // The same request code and target replace the alarm already set for that day instead of
        // adding a second one.
        pendingIntent = PendingIntent.getBroadcast(context, nID, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // Fires once, even when the device is idle.
            aManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);//permet mostrar una notificacio a partir d'un tems determinat

        }else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

                aManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

            } else {
                aManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
            }
        }

        Log.i(TAG, "AlarmManager ON " + nID);
    }

    public void estopAlarm(final Context context) {

        prefs= PreferenceManager.getDefaultSharedPreferences(context);
        prefs = context.getSharedPreferences(
                PREFS_NAME, Context.MODE_PRIVATE);

        // The flags are read when the thread runs, so only days checked at that moment are
        // cancelled.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {//Cancel·la les alarmes dels dies marcats L, M, X, J, V, S, D

                boolean lun = prefs.getBoolean("cb2", true);
                boolean mar = prefs.getBoolean("cb3", false);
                boolean mie = prefs.getBoolean("cb4", false);
                boolean jue = prefs.getBoolean("cb5", false);
                boolean vie = prefs.getBoolean("cb6", false);
                boolean sab = prefs.getBoolean("cb7", false);
                boolean dom = prefs.getBoolean("cb1", false);

                if (lun) { //comprova si dilluns estava seleccionat i si es així apaga la seva notificacio.
                    Log.i(TAG, "Lunes OFF");
                    stopAlarm(context, id_lun);
                }
                if (mar) {
                    Log.i(TAG, "Martes OFF");
                    stopAlarm(context, id_mar);
                }
                if (mie) {
                    Log.i(TAG, "Miercoles OFF");
                    stopAlarm(context, id_mie);
                }
                if (jue) {
                    Log.i(TAG, "Jueves OFF");
                    stopAlarm(context, id_jue);
                }
                if (vie) {
                    Log.i(TAG, "Viernes OFF");
                    stopAlarm(context, id_vie);
                }
                if (sab) {
                    Log.i(TAG, "Sabado OFF");
                    stopAlarm(context, id_sab);
                }
                if (dom) {
                    Log.i(TAG, "Domingo OFF");
                    stopAlarm(context, id_dom);
                }

            }
        });

        thread.start();

    }

    public void stopAlarm(Context context, int nID) {

        Intent myIntent = new Intent(context, Notificacion.class);
        // Must match the intent class and request code used in activarNot, or cancel finds nothing
        // to remove.
        pendingIntent = PendingIntent.getBroadcast(context,nID, myIntent, 0);

        aManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        aManager.cancel(pendingIntent);
        // Also invalidates the PendingIntent itself after the alarm is removed.
        pendingIntent.cancel();

        Log.i(TAG, "AlarmManager OFF " + nID);
    }

    /**
     * AutoStart receives boot broadcasts only while enabled here; DONT_KILL_APP keeps the running
     * app alive during the change.
     */
    public void startBootReceiver(Context context) { // activa el receptor d'arrencada

        ComponentName receiver = new ComponentName(context, AutoStart.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP);

        Log.i(TAG, "BootReceiver ON ");

    }

    public void stopBootReceiver(Context context) { // desactiva el receptor d'arrencada

        ComponentName receiver = new ComponentName(context, AutoStart.class);
        PackageManager pm = context.getPackageManager();

        pm.setComponentEnabledSetting(receiver,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP);

        Log.i(TAG, "BootReceiver OFF ");

    }

}
