/*
 * A Robolectric test runs the Splash screen end to end. It stores a greeting in the "Ajustes"
 * preferences and builds a first Splash, which is backed out of and destroyed. It then builds a
 * second Splash and checks its version text, greeting, background, the tap that swaps the
 * animation and plays a sound, and the timed hand-off to Base. Finally it checks that the first
 * instance never started anything.
 */
package com.tellenix.panereta.pfilms;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    // versio, saludo de "Ajustes", anell que sona i canvia, i Base als 4 segons; qui en surt abans amb enrere no hi torna
    @Test
    public void splashMostraSaludoIObriBase() throws Exception {
        // commit() is used rather than apply() so that the greeting is already written before
        // either Splash is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("Ajustes", Context.MODE_PRIVATE)
                .edit().putString("saludo", "Bon dia, Panereta").commit();
        ActivityController<Splash> deixat = Robolectric.buildActivity(Splash.class).setup();
        // Back is pressed long before this instance's 4 s timer would fire; the last assertion
        // relies on this to show it never opens Base.
        deixat.get().onBackPressed();
        deixat.pause().stop().destroy();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        assertEquals("v.2.5", ((TextView) splash.findViewById(R.id.txtsplash3)).getText().toString());
        assertEquals("Bon dia, Panereta", ((TextView) splash.findViewById(R.id.saludo)).getText().toString());
        assertTrue(splash.findViewById(R.id.fondo_splash).getBackground() != null);

        ImageView anillo = splash.findViewById(R.id.img_splash);
        // The old drawable is kept so that a later identity check proves the click put in a
        // different drawable object.
        AnimationDrawable abans = (AnimationDrawable) anillo.getBackground();
        anillo.performClick();
        // splash.sp is the activity's SoundPool field, and its shadow records which resource ids
        // were played.
        ShadowSoundPool sp = shadowOf(splash.sp);
        assertTrue(sp.wasResourcePlayed(R.raw.ting));
        assertTrue(anillo.getBackground() != abans);

        // El Timer del Splash s'executa en el seu fil, 4 s de rellotge real
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            // The loop polls at most 100 times at 100 ms each, so it waits up to about 10 s and
            // stops as soon as the Splash finishes. If the timer never fires,
            // getNextStartedActivity gives null and the test fails.
            Thread.sleep(100);
        }
        Intent seguent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Base.class.getName(), seguent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // The extra 300 ms gives any timer left in the destroyed first instance time to start Base
        // before the check that it recorded nothing.
        Thread.sleep(300);
        assertNull(shadowOf(deixat.get()).getNextStartedActivity());
    }
}
