/*
 * Shows one randomly chosen clip when opened from the app's notification. It first cancels that
 * notification, then picks an index shared by the sound and title arrays and displays the title.
 * The play button toggles playback of that clip, share plays a share sound and saves the clip
 * through Utils.savecomp, and the other buttons go to the random screen or close. Every sound goes
 * through the single mp field, which stopPlaying releases before each new player, and pausing
 * closes the screen.
 */
package com.tellenix.panereta.pfilms;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tellenix.panereta.pfilms.notificacions.Notificacion;

import java.util.Random;

public class FraseAleatoriaNotificacio extends AppCompatActivity {

    TextView frase;
    Random rnd;
    Button btn_play, btn_compartir, btn_salir, btn_tirada;
    MediaPlayer mp;
    Uri sonido;
    /**
     * Mirrors the play button: true while the clip plays and the button reads Stop. The completion
     * listener, the stop branch and the share button set it back to false.
     */
    boolean play = false;
    /**
     * Index into both sonidos_aleatori and titulos_aleatori, so the title array needs at least as
     * many entries as the sound array.
     */
    int sndToPlay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frase_aleatoria_notificacio);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Opening this screen dismisses the notification that led here, using the same id it was
        // posted with.
        notificationManager.cancel(Notificacion.NOTIFY_ID);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Limited to API 23 and up, where the light status bar flag exists.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
        }

        frase = (TextView) findViewById(R.id.frase);
        btn_play = (Button) findViewById(R.id.btn_play);
        btn_tirada = (Button) findViewById(R.id.btn_tirada);
        btn_salir = (Button) findViewById(R.id.btn_sortir);
        btn_compartir = (Button) findViewById(R.id.btn_compartir);

        rnd = new Random();
        // nextInt returns 0 to length-1, so with 10 sounds the index falls between 0 and 9.
        sndToPlay = rnd.nextInt(Sonidos.sonidos_aleatori.length);
        final String msg = Sonidos.titulos_aleatori[sndToPlay];
        // Builds an android.resource URI from the package name and the chosen sound entry, so the
        // play button can create a player from it.
        String uri = "android.resource://" + getPackageName() + "/" + Sonidos.sonidos_aleatori[sndToPlay];
        sonido = Uri.parse(uri);

        frase.setText(msg);

        btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!play) {
                    Log.i("panereta", "Frase PLAY");
                    btn_play.setText("Stop");
                    // Releases any player still held, such as the share sound, before mp is
                    // replaced.
                    stopPlaying();
                    mp = MediaPlayer.create(FraseAleatoriaNotificacio.this, sonido);
                    mp.start();

                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        // When the clip ends on its own, the button and flag return to idle and
                        // the finished player is released, so the next tap starts fresh.
                        public void onCompletion(MediaPlayer mp) {
                            Log.i("panereta", "Sonido Notificacon completado, Frase STOP");
                            btn_play.setText(getString(R.string.noti_btn_frase));
                            play = false;
                            stopPlaying();
                        }
                    });
                    play = true;
                } else {
                    Log.i("panereta", "Frase STOP");
                    stopPlaying();
                    btn_play.setText(getString(R.string.noti_btn_frase));
                    play = false;
                }
            }
        });

        btn_tirada.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
                Intent menu = new Intent(FraseAleatoriaNotificacio.this, Aleatorio.class);
                // With CLEAR_TOP, if Aleatorio is already in the back stack the activities above
                // it are removed, and this screen then finishes itself.
                menu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(menu);
                finish();
            }
        });

        btn_salir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlaying();
                finish();
            }
        });

        btn_compartir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phrase player is released before the share sound takes over the mp field, so
                // it is not left running without a reference, and the play button is reset.
                stopPlaying();
                btn_play.setText(getString(R.string.noti_btn_frase));
                play = false;
                mp = MediaPlayer.create(FraseAleatoriaNotificacio.this, R.raw.pam_compartir);
                mp.start();
                // savecomp receives the same clip entry that was played, and the success toast
                // includes its title.
                if (Utils.savecomp(FraseAleatoriaNotificacio.this, Sonidos.sonidos_aleatori[sndToPlay])) {
                    Utils.CompartirToast(FraseAleatoriaNotificacio.this, getString(R.string.compartint) + "\n" + msg);
                } else {
                    Utils.ErrorToast(FraseAleatoriaNotificacio.this, getString(R.string.error));
                }
            }
        });

        // The custom font is applied to the phrase, the play button and the random button only.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/aniron.ttf");
        frase.setTypeface(typeface);
        btn_play.setTypeface(typeface);
        btn_tirada.setTypeface(typeface);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including switching apps, closes this screen and releases the player, so the
        // clip stops with it.
        finish();
        stopPlaying();
    }

    /**
     * stop is only called while playing, but reset and release run whenever a player is held.
     * Setting mp to null makes a second call do nothing.
     */
    private void stopPlaying() {
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
            }
            mp.reset();
            mp.release();
            mp = null;
        }
    }
}
