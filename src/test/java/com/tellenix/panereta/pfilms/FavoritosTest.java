/*
 * Tests the Favoritos screen against rows put straight into DbManager. It covers list contents and
 * the count label, playing a row's sound, search filtering, deleting one row or the whole list
 * through confirm dialogs, and a stored sound name missing from the raw resources. It also covers
 * the layout on a 360dp-wide screen and sharing. EnvironmentMobil keeps saved files under
 * target/externa.
 */
package com.tellenix.panereta.pfilms;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tellenix.panereta.pfilms.db.DbManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.tellenix.panereta.pfilms.Anfitrion.font;
import static com.tellenix.panereta.pfilms.Anfitrion.so;
import static com.tellenix.panereta.pfilms.Anfitrion.triarDelMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Anfitrion.EnvironmentMobil.class)
public class FavoritosTest {

    private Context app;

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Writes through its own DbManager before the activity is built, so the rows are there when
     * the screen loads its list.
     */
    private void guardar(String nom, String frase, String so) {
        DbManager db = new DbManager(app);
        db.open();
        db.insertarFavorito(nom, frase, "Panereta", so);
    }

    private Favoritos obrir() {
        Favoritos favoritos = Robolectric.buildActivity(Favoritos.class).setup().get();
        // 100 ms of main-looper time lets what the screen posts after setup run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return favoritos;
    }

    private static String text(Favoritos favoritos, int id) {
        return ((TextView) favoritos.findViewById(id)).getText().toString();
    }

    private static void acceptar() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    // llista, numero de frases, so en pitjar, cerca, borrar-ho tot i borrar-ne una
    @Test
    public void llistaDeFavoritos() {
        guardar("Bernat", "No hombre! Aixo es s'anell", "scdp_aixoesanell");
        guardar("Tomeu", "Comprate una Moto", "scdp_compratemoto");
        guardar("Conco", "Vols Obrir, mecagondeu!", "scdp_volsobrir");
        Favoritos favoritos = obrir();
        ListView llista = favoritos.findViewById(R.id.listafav);
        assertEquals("3 Frases", text(favoritos, R.id.numlista));
        assertEquals(3, llista.getCount());
        // Rows keep insertion order: index 1 is the second favourite saved.
        assertEquals("Comprate una Moto", ((TextView) llista.getChildAt(1).findViewById(R.id.frase)).getText().toString());
        assertEquals("Panereta", ((TextView) llista.getChildAt(1).findViewById(R.id.seccion)).getText().toString());

        shadowOf(llista).performItemClick(1);
        assertEquals(so(R.raw.scdp_compratemoto), font(favoritos.mp));
        // The row that was played is shown in red.
        assertEquals(app.getColor(R.color.rojo), ((TextView) llista.getChildAt(1).findViewById(R.id.frase)).getCurrentTextColor());

        favoritos.searchView.setQuery("Tomeu", true);
        assertEquals(1, ((ListView) favoritos.findViewById(R.id.listafav)).getCount());
        favoritos.searchView.setQuery("", false);
        llista = favoritos.findViewById(R.id.listafav);
        // Clearing the query brings back all three rows.
        assertEquals(3, llista.getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Context-menu option 4 on the third row asks to delete that favourite; acceptar confirms
        // it.
        triarDelMenu(llista, 2, 4);
        acceptar();
        assertEquals("2 Frases", text(favoritos, R.id.numlista));
        DbManager db = new DbManager(app);
        db.open();
        // Existe returns empty, so the row is gone from the database and not just from the list.
        assertEquals("", db.Existe("Vols Obrir, mecagondeu!"));

        shadowOf(favoritos).clickMenuItem(R.id.borrar_llista);
        acceptar();
        assertEquals("0 Frases", text(favoritos, R.id.numlista));
        // Clearing the list also plays ajustes_borrar.
        assertEquals(so(R.raw.ajustes_borrar), font(favoritos.mp));
        assertEquals(View.VISIBLE, favoritos.findViewById(android.R.id.empty).getVisibility());
        assertEquals(0, ((ListView) favoritos.findViewById(R.id.listafav)).getCount());
    }

    // un favorit amb un so que ja no hi es no tanca l'app, i destruir la pantalla atura el que sona
    @Test
    public void soQueNoHiEsIDestruir() {
        guardar("Bernat", "No hombre! Aixo es s'anell", "scdp_aixoesanell");
        // scdp_no_hi_es has no raw resource, so clicking this row must not crash the screen.
        guardar("Tomeu", "Una frase d'una versio antiga", "scdp_no_hi_es");
        ActivityController<Favoritos> control = Robolectric.buildActivity(Favoritos.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ListView llista = control.get().findViewById(R.id.listafav);
        shadowOf(llista).performItemClick(1);
        // Playing a valid row afterwards shows that the screen still works.
        shadowOf(llista).performItemClick(0);
        MediaPlayer sonant = control.get().mp;
        assertEquals(so(R.raw.scdp_aixoesanell), font(sonant));
        // recreate destroys the activity; the player it held must be released (END).
        control.recreate();
        assertEquals(ShadowMediaPlayer.State.END, ((ShadowMediaPlayer) shadowOf(sonant)).getState());
    }

    // la barra d'un mobil de 360dp mostra el titol sencer al costat de les icones del menu
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void llistaBuidaIInformacio() {
        Favoritos favoritos = obrir();
        // Native graphics gives real text measurement, so a line count of 1 means the title fits
        // beside the menu icons at 360dp.
        assertEquals(1, ((TextView) favoritos.findViewById(R.id.toolbar_title)).getLineCount());
        assertEquals("0 Frases", text(favoritos, R.id.numlista));
        assertEquals(View.VISIBLE, favoritos.findViewById(android.R.id.empty).getVisibility());
        shadowOf(favoritos).clickMenuItem(R.id.borrar_llista);
        assertEquals("No hi ha Favoritos a la llista", ShadowToast.getTextOfLatestToast());

        shadowOf(favoritos).clickMenuItem(R.id.informacio);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    // Des de Favoritos: compartir el so guardat
    @Test
    public void compartirUnFavorit() {
        guardar("Bernat", "No hombre! Aixo es s'anell", "scdp_aixoesanell");
        Favoritos favoritos = obrir();
        // Option 0 on the first row shares it.
        triarDelMenu((ListView) favoritos.findViewById(R.id.listafav), 0, 0);
        Intent tria = shadowOf(favoritos).getNextStartedActivity();
        // The share goes through a chooser, and the toast shows the compartint text, a newline and
        // then the phrase.
        assertEquals(Intent.ACTION_CHOOSER, tria.getAction());
        assertEquals(app.getString(R.string.compartint) + "\nNo hombre! Aixo es s'anell", ShadowToast.getTextOfLatestToast());
    }
}
