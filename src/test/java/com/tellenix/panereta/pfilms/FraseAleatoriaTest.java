/*
 * Drives the activity opened from the random-phrase notification through its whole cycle. Opening
 * it must clear the posted notification and show the title picked by its sndToPlay index. The play
 * button toggles between Play and Stop, and falls back to Play when the sound ends on its own.
 * Share, tirada and sortir must each leave the expected intent, toast or finishing state.
 */
package com.tellenix.panereta.pfilms;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.tellenix.panereta.pfilms.notificacions.Notificacion;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static com.tellenix.panereta.pfilms.Anfitrion.font;
import static com.tellenix.panereta.pfilms.Anfitrion.so;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Anfitrion.EnvironmentMobil.class)
public class FraseAleatoriaTest {

    private Context app;

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
        app = RuntimeEnvironment.getApplication();
    }

    // lleva la notificacio, mostra una frase de l'atzar, Play/Stop, tirada, compartir i sortir
    @Test
    public void fraseDeLaNotificacio() {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A notification is posted under the same id first, so the null check after setup shows
        // that opening the activity cancels it, not that none ever existed.
        nm.notify(Notificacion.NOTIFY_ID, new Notification());
        FraseAleatoriaNotificacio frase = Robolectric.buildActivity(FraseAleatoriaNotificacio.class).setup().get();
        assertNull(shadowOf(nm).getNotification(Notificacion.NOTIFY_ID));
        String titol = ((TextView) frase.findViewById(R.id.frase)).getText().toString();
        assertEquals(Sonidos.titulos_aleatori[frase.sndToPlay], titol);

        Button play = frase.findViewById(R.id.btn_play);
        play.performClick();
        assertEquals("Stop", play.getText().toString());
        assertEquals(so(Sonidos.sonidos_aleatori[frase.sndToPlay]), font(frase.mp));
        play.performClick();
        assertEquals("Play", play.getText().toString());
        // Stopping must also drop the player reference, not just relabel the button.
        assertNull(frase.mp);
        play.performClick();
        // Advancing the main looper 100 ms past Anfitrion.DURADA_SO lets the third start run out
        // with no click, and the label must then return to Play by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Anfitrion.DURADA_SO + 100));
        assertEquals("Play", play.getText().toString());

        frase.findViewById(R.id.btn_compartir).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(frase).getNextStartedActivity().getAction());
        assertEquals(app.getString(R.string.compartint) + "\n" + titol, ShadowToast.getTextOfLatestToast());

        frase.findViewById(R.id.btn_tirada).performClick();
        Intent tirada = shadowOf(frase).getNextStartedActivity();
        assertEquals(Aleatorio.class.getName(), tirada.getComponent().getClassName());
        // Tirada starts Aleatorio and finishes this screen. Sortir is therefore checked on a fresh
        // instance, whose phrase only has to be one of titulos_aleatori.
        assertTrue(frase.isFinishing());

        FraseAleatoriaNotificacio altra = Robolectric.buildActivity(FraseAleatoriaNotificacio.class).setup().get();
        assertTrue(Arrays.asList(Sonidos.titulos_aleatori).contains(((TextView) altra.findViewById(R.id.frase)).getText().toString()));
        altra.findViewById(R.id.btn_sortir).performClick();
        assertTrue(altra.isFinishing());
    }
}
