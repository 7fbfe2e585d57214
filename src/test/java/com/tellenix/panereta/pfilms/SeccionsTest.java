/*
 * Runs the same checks over every sound section listed in SECCIONS. Each row gives the activity
 * class, the ids of its list and title views, and parallel arrays of name strings, phrases and raw
 * sounds. Tapping a row plays its sound and paints the row red until the sound ends or another row
 * starts. Destroying the screen must release the player. The row checkbox adds and removes one
 * favourite, and the long-press menu shares the sound or sets it as notification, ringtone or
 * alarm tone. The player is read by reflection from each activity's mp field.
 */
package com.tellenix.panereta.pfilms;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.tellenix.panereta.pfilms.db.DbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import static com.tellenix.panereta.pfilms.Anfitrion.font;
import static com.tellenix.panereta.pfilms.Anfitrion.so;
import static com.tellenix.panereta.pfilms.Anfitrion.triarDelMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Anfitrion.EnvironmentMobil.class)
public class SeccionsTest {

    // Pantalla, llista, titol i els seus tres arrays de Sonidos
    private static final Object[][] SECCIONS = {
            {Scd_panereta.class, R.id.listascdp, R.id.titulo1, Sonidos.nombscdp, Sonidos.titulos, Sonidos.sonidospan},
            {Dos_caires.class, R.id.listadc, R.id.titulo2, Sonidos.nombdc, Sonidos.titulosdc, Sonidos.sonidosdc},
            {Sopa.class, R.id.listasopa, R.id.titulo3, Sonidos.nomsopa, Sonidos.frasesopa, Sonidos.sonidos_sopa},
            {Serveri.class, R.id.listaserveri, R.id.titulo4, Sonidos.nombserv, Sonidos.fraseserv, Sonidos.sonidoserv},
            {Dvd.class, R.id.listadvd, R.id.titulo6, Sonidos.nomdvd, Sonidos.frasedvd, Sonidos.sonidosdvd},
            {Novetats.class, R.id.listanovetats, R.id.titulo5, Sonidos.nom_novetats, Sonidos.frase_novetats, Sonidos.sonidos_novetats},
            {Extres.class, R.id.listaextres, R.id.titulo_extres, Sonidos.nom_extres, Sonidos.frases_extres, Sonidos.sonidos_extres},
    };

    private Context app;

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
        app = RuntimeEnvironment.getApplication();
    }

    private static Activity obrir(Object[] seccio) {
        @SuppressWarnings("unchecked")
        Activity pantalla = Robolectric.buildActivity((Class<? extends Activity>) seccio[0]).setup().get();
        // Idling after setup runs anything the activity posts while starting, before the test
        // reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return pantalla;
    }

    private static MediaPlayer mp(Activity pantalla) throws Exception {
        // getDeclaredField finds mp only if the concrete activity class declares it itself.
        // Reading it without setAccessible works only because the test shares the package and the
        // field is not private.
        return (MediaPlayer) pantalla.getClass().getDeclaredField("mp").get(pantalla);
    }

    private static int color(ListView llista, int fila, int id) {
        // getChildAt counts laid-out children, so fila equals the adapter position only while the
        // list is scrolled to the top.
        return ((TextView) llista.getChildAt(fila).findViewById(id)).getCurrentTextColor();
    }

    // files amb personatge i frase; en pitjar sona i es posa vermella fins que acaba o en sona una altra
    @Test
    public void llistesQueSonen() throws Exception {
        // Animation choice 3 is set first, so every section's list must carry a layout animation.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("animacions", "3").commit();
        int rojo = app.getColor(R.color.rojo), marron = app.getColor(R.color.marron);
        for (Object[] seccio : SECCIONS) {
            Activity pantalla = obrir(seccio);
            ListView llista = pantalla.findViewById((int) seccio[1]);
            int[] noms = (int[]) seccio[3];
            String[] frases = (String[]) seccio[4];
            int[] sons = (int[]) seccio[5];
            // Every phrase gets a row. Rows 0 to 3 are read across these tests, so each section
            // needs at least four entries in all three arrays.
            assertEquals(frases.length, llista.getCount());
            assertTrue(llista.getLayoutAnimation() != null);
            assertEquals(app.getString(noms[1]), ((TextView) llista.getChildAt(1).findViewById(R.id.personaje)).getText().toString());
            assertEquals(frases[1], ((TextView) llista.getChildAt(1).findViewById(R.id.frase)).getText().toString());

            shadowOf(llista).performItemClick(1);
            assertEquals(so(sons[1]), font(mp(pantalla)));
            assertEquals(rojo, color(llista, 1, R.id.personaje));
            assertEquals(rojo, color(llista, 1, R.id.frase));

            shadowOf(llista).performItemClick(0);
            assertEquals(so(sons[0]), font(mp(pantalla)));
            // Tapping row 0 while row 1 plays switches the sound and turns row 1 brown straight
            // away. Row 0 stays red until the clock passes DURADA_SO plus 100 ms.
            assertEquals(marron, color(llista, 1, R.id.personaje));
            assertEquals(rojo, color(llista, 0, R.id.frase));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Anfitrion.DURADA_SO + 100));
            assertEquals(marron, color(llista, 0, R.id.personaje));

            pantalla.onBackPressed();
            assertTrue(pantalla.isFinishing());
            assertEquals(R.anim.fade_out, shadowOf(pantalla).getPendingTransitionExitAnimationResourceId());
        }
    }

    // si la pantalla es destrueix mentre sona (girar el mobil), el so s'atura i es deixa anar
    @Test
    public void destruirAturaElSo() throws Exception {
        for (Object[] seccio : SECCIONS) {
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> control = Robolectric.buildActivity((Class<? extends Activity>) seccio[0]).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // Row 0 starts a sound, so a live player exists when recreate destroys the old
            // instance.
            shadowOf((ListView) control.get().findViewById((int) seccio[1])).performItemClick(0);
            MediaPlayer sonant = mp(control.get());
            control.recreate();
            // END is the shadow state after release. The section class is the failure message, so
            // a failing row is named.
            assertEquals(seccio[0].toString(), ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(sonant)).getState());
        }
    }

    // la casella guarda i lleva el favorit, i una fila guardada surt marcada
    @Test
    public void casellaDeFavorit() throws Exception {
        DbManager db = new DbManager(app);
        // One DbManager serves all sections. Each pass must leave the favourites table empty,
        // because the next pass expects exactly one row.
        for (Object[] seccio : SECCIONS) {
            Activity pantalla = obrir(seccio);
            ListView llista = pantalla.findViewById((int) seccio[1]);
            String frase = ((String[]) seccio[4])[2];
            CheckBox casella = llista.getChildAt(2).findViewById(R.id.img_fav);
            assertFalse(casella.isChecked());
            casella.performClick();
            // Checking the box plays the favOn sound as well as saving the favourite.
            assertEquals(so(Sonidos.favOn), font(mp(pantalla)));

            db.open();
            Cursor fila = db.mostrarFavoritos();
            assertEquals(1, fila.getCount());
            fila.moveToFirst();
            assertEquals(app.getString(((int[]) seccio[3])[2]), fila.getString(fila.getColumnIndex(DbManager.NOM_FAV)));
            assertEquals(frase, fila.getString(fila.getColumnIndex(DbManager.FRASE_FAV)));
            // The section column holds the screen's title text, and the sound column holds the raw
            // resource entry name, not its numeric id.
            assertEquals(((TextView) pantalla.findViewById((int) seccio[2])).getText().toString(), fila.getString(fila.getColumnIndex(DbManager.SECCIO_FAV)));
            assertEquals(app.getResources().getResourceEntryName(((int[]) seccio[5])[2]), fila.getString(fila.getColumnIndex(DbManager.SO_FAV)));

            // A fresh instance of the same section must read the stored favourite back: row 2
            // checked, row 1 not.
            ListView altra = obrir(seccio).findViewById((int) seccio[1]);
            CheckBox marcada = altra.getChildAt(2).findViewById(R.id.img_fav);
            assertTrue(marcada.isChecked());
            assertFalse(((CheckBox) altra.getChildAt(1).findViewById(R.id.img_fav)).isChecked());

            marcada.performClick();
            db.open();
            assertEquals(0, db.contFavoritos());
        }
    }

    // mantenir pitjada una fila per compartir-la o posar-la de notificacio, cridada o alarma
    @Test
    public void compartirIPosarComATo() throws Exception {
        // Menu entries 1 to 3 map, in order, to these ringtone types and toast labels.
        int[] tipus = {RingtoneManager.TYPE_NOTIFICATION, RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM};
        int[] texts = {R.string.notificacio, R.string.cridada, R.string.alarma};
        for (Object[] seccio : SECCIONS) {
            Activity pantalla = obrir(seccio);
            ListView llista = pantalla.findViewById((int) seccio[1]);
            String frase = ((String[]) seccio[4])[3];
            int so = ((int[]) seccio[5])[3];

            shadowOf(llista).performItemClick(0);
            MediaPlayer sonant = mp(pantalla);
            // Item 0 of row 3's menu shares. The sound already playing from row 0 must be released
            // and replaced by pam_compartir.
            triarDelMenu(llista, 3, 0);
            assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(sonant)).getState());
            assertEquals(so(R.raw.pam_compartir), font(mp(pantalla)));
            Intent tria = shadowOf(pantalla).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, tria.getAction());
            // The chooser wraps an ACTION_SEND with a stream extra. A .wav named after the sound's
            // entry name must also exist under target/externa/PFilms.
            Intent envia = tria.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, envia.getAction());
            assertTrue(envia.getParcelableExtra(Intent.EXTRA_STREAM) != null);
            assertEquals(app.getString(R.string.compartint) + "\n" + frase, ShadowToast.getTextOfLatestToast());
            assertTrue(new File("target/externa/PFilms", app.getResources().getResourceEntryName(so) + ".wav").exists());

            for (int i = 0; i < tipus.length; i++) {
                Uri abans = RingtoneManager.getActualDefaultRingtoneUri(app, tipus[i]);
                triarDelMenu(llista, 3, i + 1);
                Uri ara = RingtoneManager.getActualDefaultRingtoneUri(app, tipus[i]);
                assertTrue(ara != null);
                // The previous default may be null. The new one must be set and differ from it,
                // which shows the entry wrote a new default.
                assertNotEquals(abans, ara);
                assertEquals(frase + "\n" + app.getString(texts[i]), ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
