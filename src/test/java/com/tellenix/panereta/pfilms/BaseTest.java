/*
 * Exercises the Base screen: a three-page ViewPager with one indicator button per page,
 * page-by-page back navigation, the sound buttons and their single shared player, and the
 * navigation buttons with their enter animation. It also covers how the "colors", "iconos",
 * "transicio" and "noti" preferences change the bar colors, indicator images, transition and
 * notification sheet. Every test starts from Anfitrion.preparar so sounds can play.
 */
package com.tellenix.panereta.pfilms;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

import static com.tellenix.panereta.pfilms.Anfitrion.font;
import static com.tellenix.panereta.pfilms.Anfitrion.so;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseTest {

    private Context app;

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
        app = RuntimeEnvironment.getApplication();
    }

    private Base obrirBase() {
        Base base = Robolectric.buildActivity(Base.class).setup().get();
        // Idles the main looper so work Base posts during setup has run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return base;
    }

    private static int fons(View vista) {
        // Compares by the resource id a background was created from; with default settings p2
        // marks the current page and p1 the others.
        return shadowOf(vista.getBackground()).getCreatedFromResId();
    }

    // tres pagines, indicadors (tambe en tornar d'una altra pantalla), enrere pagina a pagina i menu ajustes
    @Test
    public void paginesIndicadorsIEnrere() {
        ActivityController<Base> control = Robolectric.buildActivity(Base.class).setup();
        Base base = control.get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager vp = base.findViewById(R.id.viewpager);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(R.drawable.p2, fons(base.btn1));
        assertEquals(R.drawable.p1, fons(base.btn2));

        vp.setCurrentItem(2);
        // The idle lets the page change and its listeners run before the indicators are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.p2, fons(base.btn3));
        assertEquals(R.drawable.p1, fons(base.btn1));
        assertTrue(vp.findViewById(R.id.button_fav) != null);
        // A full stop and restart must leave the indicators on the current page rather than
        // resetting them to the first.
        control.pause().stop().restart().start().resume();
        assertEquals(R.drawable.p2, fons(base.btn3));
        assertEquals(R.drawable.p1, fons(base.btn1));

        // Back moves one page left at a time and finishes the activity only from page 0: 2 → 1 → 0
        // → finish.
        base.onBackPressed();
        assertEquals(1, vp.getCurrentItem());
        assertEquals(R.drawable.p2, fons(base.btn2));
        base.onBackPressed();
        assertEquals(0, vp.getCurrentItem());
        assertFalse(base.isFinishing());
        base.onBackPressed();
        assertTrue(base.isFinishing());

        Base altra = obrirBase();
        shadowOf(altra).clickMenuItem(R.id.ajustes);
        assertEquals(Preferencias.class.getName(), shadowOf(altra).getNextStartedActivity().getComponent().getClassName());
    }

    // "colors", "iconos" i "transicio" de les preferencies; la fulla de notificacio no els canvia
    @Test
    public void preferenciesDeColorsIconosITransicio() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("colors", "4").putString("iconos", "3").putString("transicio", "2")
                .putBoolean("noti", true).commit();
        Base base = obrirBase();
        // "colors" "4" gives the red toolbar and status bar, "iconos" "3" the t1/t2 indicators,
        // and "transicio" "2" the slide_up animation checked at the end.
        assertEquals(app.getColor(R.color.bar_rojo), ((ColorDrawable) base.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(app.getColor(R.color.top_bar_rojo), base.getWindow().getStatusBarColor());
        assertEquals(R.drawable.t2, fons(base.btn1));

        // Opening the notification sheet in between checks that it leaves these settings
        // untouched.
        base.findViewById(R.id.notificacion_icon).performClick();
        ViewPager vp = base.findViewById(R.id.viewpager);
        vp.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.t2, fons(base.btn2));
        assertEquals(R.drawable.t1, fons(base.btn1));

        vp.findViewById(R.id.button8).performClick();
        assertEquals(R.anim.slide_up, shadowOf(base).getPendingTransitionEnterAnimationResourceId());
    }

    // Inicio, Inicio2 i Inicio3 obrin la seva pagina soles
    @Test
    public void paginesSoles() {
        assertTrue(Robolectric.buildActivity(Inicio.class).setup().get().findViewById(R.id.btburro) instanceof Button);
        assertTrue(Robolectric.buildActivity(Inicio2.class).setup().get().findViewById(R.id.btcuina) instanceof Button);
        assertTrue(Robolectric.buildActivity(Inicio3.class).setup().get().findViewById(R.id.button_fav) instanceof Button);
    }

    // cada boto sona el seu so i un so nou atura l'anterior
    @Test
    public void botonsDeSo() {
        Base base = obrirBase();
        ViewPager vp = base.findViewById(R.id.viewpager);
        int[][] botons = {{R.id.btburro, R.raw.burro}, {R.id.bttimbre, R.raw.timbre}, {R.id.btgallina, R.raw.gallina},
                {R.id.btcampera, R.raw.campera}, {R.id.btbarra, R.raw.toctoc}, {R.id.btrebost, R.raw.rebost}};
        MediaPlayer anterior = null;
        for (int[] boto : botons) {
            vp.findViewById(boto[0]).performClick();
            // Each click must replace base.mp with a player already playing its own sound.
            assertEquals(so(boto[1]), font(base.mp));
            assertTrue(base.mp.isPlaying());
            if (anterior != null) {
                // The earlier player must have reached END, i.e. been released, not just paused.
                assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(anterior)).getState());
            }
            anterior = base.mp;
        }
        vp.findViewById(R.id.btcuina).performClick();
        // btcuina's sound is only checked for being one of these four.
        assertTrue(Arrays.asList(so(R.raw.pamboli), so(R.raw.vermut), so(R.raw.fresca), so(R.raw.calamars))
                .contains(font(base.mp)));
    }

    // els nou botons obrin la seva pantalla amb l'entrada de "transicio"
    @Test
    public void botonsDeNavegacio() {
        Base base = obrirBase();
        ViewPager vp = base.findViewById(R.id.viewpager);
        Object[][] botons = {{R.id.button1, Scd_panereta.class}, {R.id.button2, Dos_caires.class}, {R.id.button3, Sopa.class},
                {R.id.button4, Serveri.class}, {R.id.button6, Dvd.class}, {R.id.button5, Novetats.class},
                {R.id.button8, Extres.class}, {R.id.button7, Aleatorio.class}, {R.id.button_fav, Favoritos.class}};
        for (Object[] boto : botons) {
            // button_fav is on the third page, and the pager only holds views for the current page
            // and its neighbours, so that page is shown first.
            if ((int) boto[0] == R.id.button_fav) {
                vp.setCurrentItem(2);
                shadowOf(Looper.getMainLooper()).idle();
            }
            vp.findViewById((int) boto[0]).performClick();
            assertEquals(((Class<?>) boto[1]).getName(), shadowOf(base).getNextStartedActivity().getComponent().getClassName());
            // With no "transicio" set, every screen opens with fade_in.
            assertEquals(R.anim.fade_in, shadowOf(base).getPendingTransitionEnterAnimationResourceId());
        }
    }

    // la icona surt sols amb "noti" i la fulla diu els dies i l'hora de "Ajustes"
    @Test
    public void iconaIFullaDeNotificacio() {
        // Without "noti" the icon is GONE.
        assertEquals(View.GONE, obrirBase().findViewById(R.id.notificacion_icon).getVisibility());

        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("noti", true).commit();
        app.getSharedPreferences("Ajustes", Context.MODE_PRIVATE).edit()
                .putString("diasSemana", " Dilluns Dimecres").putString("setHora", "9").putString("setMin", "5").commit();
        Base base = obrirBase();
        View icona = base.findViewById(R.id.notificacion_icon);
        assertEquals(View.VISIBLE, icona.getVisibility());
        icona.performClick();
        Dialog fulla = ShadowDialog.getLatestDialog();
        String text = ((TextView) fulla.findViewById(R.id.bottom_descripcion)).getText().toString();
        assertTrue(text, text.startsWith("Tots els Dilluns Dimecres "));
        // The minute is padded to two digits: "5" shows as 9:05.
        assertTrue(text, text.contains(" a les 9:05h"));

        // Changed after the icon exists: the next click shows 9:30, so the sheet reads the
        // preferences on each click.
        app.getSharedPreferences("Ajustes", Context.MODE_PRIVATE).edit().putString("setMin", "30").commit();
        icona.performClick();
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.bottom_descripcion)).getText().toString().contains(" a les 9:30h"));
    }
}
