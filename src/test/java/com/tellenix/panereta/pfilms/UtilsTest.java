/*
 * Robolectric tests cover the Utils helpers that write a raw sound resource to storage and then
 * either share it or set it as the notification, ringtone or alarm sound. Each test runs with the
 * EnvironmentMobil shadow and calls Anfitrion.preparar() first. The tests cover a successful share
 * and install, where the file is expected under target/externa/PFilms. They also check that
 * resource id 0 makes every helper return false, and that a denied write-settings app-op sends the
 * user to the system permission screen.
 */
package com.tellenix.panereta.pfilms;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Anfitrion.EnvironmentMobil.class)
public class UtilsTest {

    /**
     * This is the application context, fetched anew before each test.
     */
    private Context app;

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void guardarICompartirUnSo() {
        // A real activity is built so that its shadow records the share intent that savecomp
        // starts.
        Inicio pantalla = Robolectric.buildActivity(Inicio.class).setup().get();
        assertTrue(Utils.savecomp(pantalla, R.raw.gallina));
        assertTrue(new File("target/externa/PFilms/gallina.wav").length() > 0);
        // The recorded intent wraps the real send intent under EXTRA_INTENT, and that inner intent
        // carries the audio type and the stream Uri.
        Intent envia = shadowOf(pantalla).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", envia.getType());
        Uri so = envia.getParcelableExtra(Intent.EXTRA_STREAM);
        // Resolving the shared Uri through the app's ContentResolver must give the WAV type, which
        // matches the saved .wav file.
        assertEquals("audio/x-wav", app.getContentResolver().getType(so));

        assertTrue(Utils.savenot(app, R.raw.timbre));
        assertTrue(Utils.savering(app, R.raw.burro));
        assertTrue(Utils.savealarm(app, R.raw.campera));
        // The alarm default being set shows that savealarm wrote the system setting and did not
        // just copy the file.
        assertTrue(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_ALARM) != null);
    }

    @Test
    public void unIdZeroFalla() {
        // Every helper must report failure for id 0, and the ringtone default checked below must
        // stay unset.
        assertFalse(Utils.savecomp(app, 0));
        assertFalse(Utils.savenot(app, 0));
        assertFalse(Utils.savering(app, 0));
        assertFalse(Utils.savealarm(app, 0));
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void senseAjustesDelSistemaObriLaSevaPantalla() {
        // Putting the write-settings app-op in the errored mode for this uid and package denies
        // the app permission to change system settings.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        // Without that permission, savering returns false and opens the MANAGE_WRITE_SETTINGS
        // screen from the application context instead of setting the ringtone.
        assertFalse(Utils.savering(app, R.raw.burro));
        assertEquals("android.settings.action.MANAGE_WRITE_SETTINGS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertNull(RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }
}
