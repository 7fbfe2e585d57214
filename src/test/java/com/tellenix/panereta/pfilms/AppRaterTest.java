/*
 * Checks the rate-app dialog that Base shows from the "rate_app" preferences. It must appear from
 * the fourth launch once at least a day has passed since the first. The accept button opens the
 * store page and stops the dialog for good, the later button resets the launch count, and the no
 * button stops it for good.
 */
package com.tellenix.panereta.pfilms;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DIA = 24 * 60 * 60 * 1000L;
    private SharedPreferences rate;

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
        rate = RuntimeEnvironment.getApplication().getSharedPreferences("rate_app", Context.MODE_PRIVATE);
    }

    private Dialog dialegEnObrirBase() {
        // Cleared first so a dialog from an earlier launch is not mistaken for one from this
        // launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(Base.class).setup();
        Dialog dialeg = ShadowDialog.getLatestDialog();
        // Only a dialog holding the rate title counts; any other dialog yields null.
        return dialeg != null && dialeg.findViewById(R.id.rate_titulo) != null ? dialeg : null;
    }

    // des del quart inici de Base, un dia despres del primer, surt el dialeg
    @Test
    public void dialegAlQuartIniciDespresDUnDia() {
        for (int i = 0; i < 3; i++) {
            assertNull(dialegEnObrirBase());
        }
        // commit writes synchronously, so the backdated first launch is in place before Base reads
        // it.
        rate.edit().putLong("date_first_launch", System.currentTimeMillis() - 2 * DIA).commit();
        assertTrue(dialegEnObrirBase().isShowing());
    }

    @Test
    public void quartIniciElMateixDiaNoDemanaRes() {
        // Three earlier launches with the first only twelve hours ago: the fourth launch asks
        // nothing but is still counted.
        rate.edit().putLong("launch_count", 3).putLong("date_first_launch", System.currentTimeMillis() - DIA / 2).commit();
        assertNull(dialegEnObrirBase());
        assertEquals(4, rate.getLong("launch_count", 0));
    }

    @Test
    public void elsTresBotons() {
        rate.edit().putLong("launch_count", 3).putLong("date_first_launch", System.currentTimeMillis() - 2 * DIA).commit();
        Dialog dialeg = dialegEnObrirBase();
        dialeg.findViewById(R.id.rat_aceptar).performClick();
        Intent botiga = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, botiga.getAction());
        assertTrue(botiga.getDataString().endsWith("details?id=com.tellenix.panereta.pfilms"));
        assertTrue(rate.getBoolean("dontshowagain", false));
        assertFalse(dialeg.isShowing());
        // Stays hidden on a later launch once dontshowagain is set.
        assertNull(dialegEnObrirBase());

        rate.edit().clear().putLong("launch_count", 3).putLong("date_first_launch", System.currentTimeMillis() - 2 * DIA).commit();
        dialegEnObrirBase().findViewById(R.id.rat_despues).performClick();
        // Later removes the count entirely, so the four-launch wait starts over.
        assertFalse(rate.contains("launch_count"));
        assertFalse(rate.getBoolean("dontshowagain", false));

        rate.edit().putLong("launch_count", 3).putLong("date_first_launch", System.currentTimeMillis() - 2 * DIA).commit();
        dialegEnObrirBase().findViewById(R.id.rat_no).performClick();
        assertTrue(rate.getBoolean("dontshowagain", false));
        assertNull(dialegEnObrirBase());
    }
}
