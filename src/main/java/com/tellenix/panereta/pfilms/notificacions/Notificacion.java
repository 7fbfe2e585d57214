package com.tellenix.panereta.pfilms.notificacions;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.tellenix.panereta.pfilms.FraseAleatoriaNotificacio;
import com.tellenix.panereta.pfilms.R;

//Notificació amb frase aleatoria
public class Notificacion extends BroadcastReceiver {

    /**
     * Fixed id, so each new notification replaces the previous one instead of stacking.
     */
    public static int NOTIFY_ID = 1006;
    public static MediaPlayer mp;
    Uri sonido;

    @Override
    public void onReceive(Context context, Intent intent) { //Rep l'alarma i mostra la notificacio

        // Points at the raw "canal" resource; on Oreo and later it is used through the channel,
        // before that through setSound.
        sonido = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.canal);//so de la notificacio

        //la notificació obre una vista amb una frase aleatoria
        Intent aleatoria = new Intent(context, FraseAleatoriaNotificacio.class); //obriria una vista per escoltar una frase random desde la propia notificacion
        // NEW_TASK is needed to start an activity from a receiver; CLEAR_TASK drops any task
        // already open for it.
        aleatoria.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //proces de notificacio
        // With request code 0 and FLAG_ONE_SHOT, the action can launch the activity only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, aleatoria, PendingIntent.FLAG_ONE_SHOT);//Mostrar activitat de forma pendent
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);//Objecte de tipus noticacio per ser mostrada a la interface
        Notification noti; //Notificacio que es mostrara
        //si la versió actual es igual o superior a Android Oreo (API 26)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //Canal de Notificacions
            CharSequence idcanal = "Canal_01"; //crea un nou canal identificatiu
            CharSequence nombrecanal = "Frase Aleatoria";
            String descripcion = "Mostra una notificacio amb una frase Panereta aleatoria";
            int importancia = NotificationManager.IMPORTANCE_HIGH; // maxima importancia
            // Recreating an existing channel changes at most its name and description; its sound
            // and importance stay as first created, so changing them needs a new channel id.
            NotificationChannel channel = new NotificationChannel(idcanal.toString(), nombrecanal, importancia);

            AudioAttributes att = new AudioAttributes.Builder() //construeix el tipus de fonts d'audio que emmiteixen les nostres notifiacions
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION) //Usamos este sonido para notificaciones
                    .build();

            channel.setDescription(descripcion);
            channel.enableVibration(true); //habilita vibracio
            channel.setSound(sonido, att); //el so del canal sera el so de la notificacio
            nm.createNotificationChannel(channel); //assigna el canal creat com a canal de notificacions de sistema
            Log.i("panereta", "Canal Notificacio creat: " + idcanal);

            // Must use the same id as the channel above, or the notification is not shown on Oreo
            // and later.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, idcanal.toString());
            builder.setContentTitle("Frase Panereta")
                    .setSmallIcon(R.drawable.ic_notificacion)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_notificacion_big))
                    .setContentText("Vols escoltar la frase aleatoria d'avui?")
                    .setAutoCancel(true)//la notificacio es pot cancelar deslizant-la cap els costats
                    .setTicker("Panereta Films") //text que es mostrara al tauler d'estat o a Lollipop al heads up
                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE) //Led i vibracio per defecte
                    .setColor(context.getResources().getColor(R.color.colorAccent))
                    .addAction(R.drawable.ic_play, "Escoltar Frase", pendingIntent);
            noti = builder.build();
        } else {
            // Before Oreo there are no channels, so the sound is set on the builder instead.
            NotificationCompat.Builder builder =  new NotificationCompat.Builder(context);
            builder.setContentTitle("Frase Panereta")
                    .setSmallIcon(R.drawable.ic_notificacion)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_notificacion_big))
                    .setContentText("Vols escoltar la frase aleatoria d'avui?")
                    .setAutoCancel(true) //la notificacio es pot cancelar deslizant-la cap els costats
                    .setTicker("Panereta Films") //text que es mostrara al tauler d'estat o a Lollipop al heads up
                    .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE) //Led i vibracio per defecte
                    .setColor(context.getResources().getColor(R.color.colorAccent))
                    .setSound(sonido)
                    .addAction(R.drawable.ic_play, "Escoltar Frase", pendingIntent);

            noti = builder.build();

        }
        nm.notify(NOTIFY_ID, noti); //Lanzar notificacion
        // Les alarmes sonen una vegada: es tornen a posar per la setmana que ve
        new Alarm().startAlarm(context);
        Log.i("panereta", "NOTIFICACION MOSTRADA... Vols escoltar la frase aleatoria d'avui? - " + sonido);

    }

}
