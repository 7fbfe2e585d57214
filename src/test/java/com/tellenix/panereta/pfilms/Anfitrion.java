/*
 * Prepares the Robolectric host before each test. Every raw resource gets a fake 200 ms media
 * entry, external storage is emptied and moved under target/externa, and the app's data directory
 * is made reachable under the Android data path. The static helpers so and font build and read
 * MediaPlayer data sources in that same android.resource form. triarDelMenu drives a list's
 * context menu, and EnvironmentMobil is the shadow tests enable to place public directories under
 * that external storage.
 */
package com.tellenix.panereta.pfilms;

import android.app.AlertDialog;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

/**
 * La part de l'amfitrio (Robolectric) que un mobil ja fa sol: sons que MediaPlayer pot obrir,
 * memoria externa dins target/ i la carpeta de dades d'Android (ANDROID_DATA, posada per surefire)
 * amb data/<paquet> enllacat a la carpeta de dades de l'app. No toca res de l'app.
 */
public class Anfitrion {

    public static final int DURADA_SO = 200;

    public static void preparar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Field so : R.raw.class.getFields()) {
            // Fields of R.raw are static ints, hence getInt(null); the Uri has to match the one
            // MediaPlayer is given for this fake info to apply.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + so.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo(DURADA_SO, 0));
        }
        // Cada prova comenca amb la memoria externa buida
        Path externa = Paths.get("target", "externa").toAbsolutePath();
        if (Files.exists(externa)) {
            try (Stream<Path> fitxers = Files.walk(externa)) {
                // Reverse order lists children before their parents, so each directory is already
                // empty when it is deleted.
                fitxers.sorted(Comparator.reverseOrder()).forEach(fitxer -> fitxer.toFile().delete());
            }
        }
        Files.createDirectories(externa);
        ShadowEnvironment.setExternalStorageDirectory(externa);

        Path paquet = Environment.getDataDirectory().toPath().resolve("data").resolve(app.getPackageName());
        Files.createDirectories(paquet.getParent());
        // createSymbolicLink refuses an existing path, so a link left by an earlier test is
        // removed first.
        Files.deleteIfExists(paquet);
        Files.createSymbolicLink(paquet, app.getDataDir().toPath());
    }

    public static DataSource so(int raw) {
        // Same Uri form as preparar with the package written out, so it compares equal to font of
        // a player on that resource.
        return DataSource.toDataSource("android.resource://com.tellenix.panereta.pfilms/" + raw);
    }

    public static DataSource font(MediaPlayer mp) {
        return ((ShadowMediaPlayer) Shadow.extract(mp)).getDataSource();
    }

    // Manté pitjada la fila (visible) d'una llista i tria una opcio del menu contextual
    public static void triarDelMenu(ListView llista, int fila, int opcio) {
        // fila indexes the rows currently laid out, not the adapter position.
        llista.showContextMenuForChild(llista.getChildAt(fila));
        ListView menu = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicks option opcio by position; the idle that follows runs whatever the selection
        // posted to the main looper before the caller checks.
        menu.performItemClick(menu.getChildAt(opcio), opcio, opcio);
        ((ShadowLooper) Shadow.extract(Looper.getMainLooper())).idle();
    }

    /**
     * Com a un mobil, getExternalStoragePublicDirectory(tipus) es la memoria externa mes el tipus,
     * tambe si el tipus comenca per "/" (l'ombra de Robolectric el prendria com a ruta absoluta).
     */
    @Implements(Environment.class)
    public static class EnvironmentMobil extends ShadowEnvironment {
        @Implementation
        protected static File getExternalStoragePublicDirectory(String tipus) {
            return new File(Environment.getExternalStorageDirectory(), tipus);
        }
    }
}
