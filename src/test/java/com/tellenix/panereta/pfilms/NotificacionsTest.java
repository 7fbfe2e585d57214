/*
 * Checks the weekly notification alarms that Alarm schedules, using Robolectric's shadow
 * AlarmManager. Days and time are read from the "Ajustes" preferences. The on/off flag "noti"
 * lives in the default preferences and decides whether a boot broadcast re-arms anything. A fired
 * alarm posts NOTIFY_ID with an action that opens FraseAleatoriaNotificacio, then re-schedules the
 * week. Each alarm must land on its chosen day and minute, strictly in the future and at most
 * seven days ahead. A minute that has just begun counts as passed.
 */
package com.tellenix.panereta.pfilms;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.tellenix.panereta.pfilms.notificacions.Alarm;
import com.tellenix.panereta.pfilms.notificacions.Notificacion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificacionsTest {

    /**
     * One day in milliseconds, 86,400,000. The L suffix keeps products such as 7 * DIA
     * (604,800,000) in long arithmetic.
     */
    private static final long DIA = 24 * 60 * 60 * 1000L;
    private Context app;
    private SharedPreferences ajustes;
    private ShadowAlarmManager alarmes;

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
        app = RuntimeEnvironment.getApplication();
        ajustes = app.getSharedPreferences("Ajustes", Context.MODE_PRIVATE);
        alarmes = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Turns a scheduled trigger time back into a Calendar in the default zone, so its day of week,
     * hour and minute can be compared.
     */
    private static Calendar quan(ShadowAlarmManager.ScheduledAlarm alarma) {
        Calendar dia = Calendar.getInstance();
        dia.setTimeInMillis(alarma.getTriggerAtMs());
        return dia;
    }

    // l'alarma publica la notificacio 1006 i torna a posar les alarmes; l'arrencada les repon amb "noti"
    @Test
    public void alarmaPublicaLaNotificacio() throws Exception {
        new Alarm().startAlarm(app);
        ShadowAlarmManager.ScheduledAlarm alarma = alarmes.getNextScheduledAlarm();
        // Sends the alarm's PendingIntent directly instead of waiting for its time. Idling the
        // main looper afterwards lets the receiver run before the notification is looked up.
        alarma.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        Notification noti = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(Notificacion.NOTIFY_ID);
        assertEquals("Frase Panereta", noti.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Escoltar Frase", noti.actions[0].title.toString());
        assertEquals(FraseAleatoriaNotificacio.class.getName(),
                shadowOf(noti.actions[0].actionIntent).getSavedIntent().getComponent().getClassName());
        // With nothing set in Ajustes, the re-armed schedule is a single alarm, and it falls on a
        // Monday.
        assertEquals(1, alarmes.getScheduledAlarms().size());
        assertEquals(Calendar.MONDAY, quan(alarmes.getScheduledAlarms().get(0)).get(Calendar.DAY_OF_WEEK));
    }

    @Test
    public void arrencadaReponLesAlarmesSolsAmbNoti() {
        new Alarm().startBootReceiver(app);
        // The first boot broadcast arrives while noti is unset, so no alarm may appear. setPackage
        // addresses the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, alarmes.getScheduledAlarms().size());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("noti", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarmes.getScheduledAlarms().size());
    }

    @Test
    public void unaAlarmaPerDiaTriatALHora() {
        // The day keys line up with Calendar day numbers here: cb1 and cb4 give Sunday (1) and
        // Wednesday (4), and cb2, Monday, is switched off. Hour and minute are stored as strings.
        ajustes.edit().putBoolean("cb2", false).putBoolean("cb4", true).putBoolean("cb1", true)
                .putString("setHora", "9").putString("setMin", "5").commit();
        new Alarm().startAlarm(app);
        List<ShadowAlarmManager.ScheduledAlarm> totes = alarmes.getScheduledAlarms();
        assertEquals(2, totes.size());
        for (ShadowAlarmManager.ScheduledAlarm alarma : totes) {
            Calendar dia = quan(alarma);
            int setmana = dia.get(Calendar.DAY_OF_WEEK);
            assertTrue(setmana == Calendar.WEDNESDAY || setmana == Calendar.SUNDAY);
            assertEquals(9, dia.get(Calendar.HOUR_OF_DAY));
            assertEquals(5, dia.get(Calendar.MINUTE));
            // Each trigger is strictly after now and no later than now + 7 * DIA, so a chosen day
            // is neither skipped for a week nor scheduled in the past.
            assertTrue(alarma.getTriggerAtMs() > System.currentTimeMillis());
            assertTrue(alarma.getTriggerAtMs() <= System.currentTimeMillis() + 7 * DIA);
        }
    }

    // Alarm es instrumentada perque llegeixi el rellotge del Robolectric, que el test fixa
    @Test
    @Config(instrumentedPackages = "com.tellenix.panereta.pfilms.notificacions")
    public void horaPassadaVaALaSetmanaQueVe() {
        // el rellotge dins del primer segon del minut triat, com quan l'alarma arriba a l'hora
        Calendar ara = Calendar.getInstance();
        ara.set(Calendar.SECOND, 0);
        ara.set(Calendar.MILLISECOND, 300);
        long ms = ara.getTimeInMillis();
        SystemClock.setCurrentTimeMillis(ms);
        new Alarm().activarNot(app, 3, ara.get(Calendar.DAY_OF_WEEK), ara.get(Calendar.HOUR_OF_DAY), ara.get(Calendar.MINUTE), 0);
        // Example: if now is Tuesday 10:15:00.300, asking for Tuesday 10:15 must give next Tuesday
        // 10:15, more than six days ahead, because that minute has already started.
        assertTrue(alarmes.getNextScheduledAlarm().getTriggerAtMs() > ms + 6 * DIA);

        Calendar passada = (Calendar) ara.clone();
        passada.add(Calendar.MINUTE, -2);
        new Alarm().activarNot(app, 1, passada.get(Calendar.DAY_OF_WEEK), passada.get(Calendar.HOUR_OF_DAY), passada.get(Calendar.MINUTE), 0);
        // Two minutes back is plainly past, so it also goes to next week. The day is taken from
        // the shifted Calendar, so crossing midnight still names the right day.
        assertTrue(alarmes.getNextScheduledAlarm().getTriggerAtMs() > ms + 6 * DIA);

        Calendar vinent = (Calendar) ara.clone();
        vinent.add(Calendar.MINUTE, 2);
        new Alarm().activarNot(app, 2, vinent.get(Calendar.DAY_OF_WEEK), vinent.get(Calendar.HOUR_OF_DAY), vinent.get(Calendar.MINUTE), 0);
        // Two minutes ahead is still to come, so it must be scheduled within one day.
        assertTrue(alarmes.getNextScheduledAlarm().getTriggerAtMs() < ms + DIA);
    }
}
