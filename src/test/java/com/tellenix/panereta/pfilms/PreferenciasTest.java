/*
 * Exercises the Preferencias screen through its own list. pitjar clicks a preference row by key,
 * and the other helpers read the latest dialog's message, press its positive button or dig out its
 * text field. One test checks that appearance choices recolour the bar at once and reach other
 * screens, plus the info dialogs, sharing and a greeting capped at 60 characters. Another checks
 * that time and days can be edited only while "noti" is off, and that toggling it enables or
 * disables AutoStart and adds or clears alarms. The last two cover backing up and restoring the
 * favourites database behind the storage permission.
 */
package com.tellenix.panereta.pfilms;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tellenix.panereta.pfilms.db.DbManager;
import com.tellenix.panereta.pfilms.notificacions.AutoStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Anfitrion.EnvironmentMobil.class)
public class PreferenciasTest {

    /**
     * Passed back to onRequestPermissionsResult together with a grant result. It is also granted
     * to the shadow application when a test needs the write to go through.
     */
    private static final String[] ESCRIURE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Context app;

    @Before
    public void preparar() throws Exception {
        Anfitrion.preparar();
        app = RuntimeEnvironment.getApplication();
    }

    private static Preferencias obrir() {
        return Robolectric.buildActivity(Preferencias.class).setup().get();
    }

    // Pitja la preferencia com ho fa la llista de la pantalla
    private static void pitjar(Preferencias pref, String clau) {
        // Walks the adapter rather than the visible children, so a row is found even if it is not
        // laid out. Items that are not Preferences are skipped.
        ListView llista = pref.getListView();
        ListAdapter files = llista.getAdapter();
        for (int i = 0; i < files.getCount(); i++) {
            if (files.getItem(i) instanceof Preference && clau.equals(((Preference) files.getItem(i)).getKey())) {
                // Clicking the row on the ListView follows the same path as a tap. Idling
                // afterwards lets any dialog or toast it posts appear before the caller looks for
                // it.
                llista.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(clau);
    }

    private static String missatge() {
        // Reads the standard message view, so this works only for dialogs built with a plain
        // message.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    private static void acceptar() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, four seconds of main-looper time are run, so any work the
        // button schedules with a delay has finished before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private static EditText campDeText(View vista) {
        if (vista instanceof EditText) {
            return (EditText) vista;
        }
        // Depth-first search. The instanceof test sits in the loop condition, so a leaf view that
        // is not an EditText ends the loop at once and yields null.
        for (int i = 0; vista instanceof ViewGroup && i < ((ViewGroup) vista).getChildCount(); i++) {
            EditText camp = campDeText(((ViewGroup) vista).getChildAt(i));
            if (camp != null) {
                return camp;
            }
        }
        return null;
    }

    // barra segons "colors", les llistes canvien les altres pantalles, dialegs, compartir i saludo
    @Test
    public void ajustesDeLAplicacio() throws Exception {
        // Set before opening, so the first layout already uses choice 5, which the asserts below
        // tie to the green bar colours.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("colors", "5").commit();
        Preferencias pref = obrir();
        assertTrue(pref.getSupportActionBar().isShowing());
        View barra = pref.findViewById(androidx.appcompat.R.id.action_bar_container);
        // Reflection with setAccessible reads the private mBackground field of the bar container
        // to get the colour actually applied.
        Field fons = barra.getClass().getDeclaredField("mBackground");
        fons.setAccessible(true);
        assertEquals(app.getColor(R.color.bar_verde), ((ColorDrawable) fons.get(barra)).getColor());
        assertEquals(app.getColor(R.color.top_bar_verde), pref.getWindow().getStatusBarColor());

        ((ListPreference) pref.findPreference("colors")).setValue("3");
        // Setting a list value through the Preference, with no recreate, must recolour the status
        // bar immediately. Choice 3 maps to the brown colours.
        assertEquals(app.getColor(R.color.top_bar_marron), pref.getWindow().getStatusBarColor());
        ((ListPreference) pref.findPreference("iconos")).setValue("4");
        ((ListPreference) pref.findPreference("transicio")).setValue("4");
        ((ListPreference) pref.findPreference("animacions")).setValue("5");
        // Base and Sopa are built after the changes and must reflect them. The chosen icons give
        // btn1 the a2 drawable and the toolbar follows colors 3 in brown. Sopa's list has a layout
        // animation, and going back uses dcha_out.
        Base base = Robolectric.buildActivity(Base.class).setup().get();
        assertEquals(R.drawable.a2, shadowOf(base.btn1.getBackground()).getCreatedFromResId());
        assertEquals(app.getColor(R.color.bar_marron), ((ColorDrawable) base.findViewById(R.id.toolbar).getBackground()).getColor());
        Sopa sopa = Robolectric.buildActivity(Sopa.class).setup().get();
        assertTrue(((ListView) sopa.findViewById(R.id.listasopa)).getLayoutAnimation() != null);
        sopa.onBackPressed();
        assertEquals(R.anim.dcha_out, shadowOf(sopa).getPendingTransitionExitAnimationResourceId());

        pitjar(pref, "informacio");
        assertEquals(app.getString(R.string.txt_informacio), missatge());
        pitjar(pref, "sug");
        assertEquals(app.getString(R.string.msg_sugerencias), missatge());
        pitjar(pref, "politica");
        assertTrue(missatge().startsWith("Politica de privacidad - Panereta Films"));
        // The policy text is shown rendered, so no raw <b> tag may remain.
        assertFalse(missatge().contains("<b>"));
        pitjar(pref, "versio");
        Dialog versio = ShadowDialog.getLatestDialog();
        assertEquals("Versio actual: v.2.5", ((TextView) versio.findViewById(R.id.rate_msg)).getText().toString());
        versio.findViewById(R.id.rat_aceptar).performClick();
        assertFalse(versio.isShowing());

        pitjar(pref, "compartir");
        Intent comparteix = shadowOf(pref).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, comparteix.getAction());
        assertTrue(comparteix.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.tellenix.panereta.pfilms"));

        pitjar(pref, "saludo");
        EditText saludo = campDeText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // This text is 79 characters long. The stored greeting must have exactly 60, and Splash
        // must show that stored value.
        saludo.setText("Bon dia a tothom, que vos vagi be, i que visqui Panereta Films per molts anys!!");
        acceptar();
        String guardat = app.getSharedPreferences("Ajustes", Context.MODE_PRIVATE).getString("saludo", "");
        assertEquals(60, guardat.length());
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(guardat, ((TextView) splash.findViewById(R.id.saludo)).getText().toString());
    }

    // hora i dies nomes amb "noti" apagat; en encendre, AutoStart i una alarma per dia; en apagar, res
    @Test
    public void horariDeLaNotificacio() throws Exception {
        Preferencias pref = obrir();
        pitjar(pref, "hora_not");
        TimePickerDialog rellotge = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 9:05 must show the minute zero-padded in the summary, "9:05h" rather than
        // "9:5h".
        rellotge.updateTime(9, 5);
        rellotge.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(pref.findPreference("hora_not").getSummary().toString().endsWith("Hora: 9:05h"));

        pitjar(pref, "frecuencia");
        ListView dies = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Ticking item 2 and accepting leaves two days in the summary. Those two days are what
        // produce two alarms once noti is on.
        dies.performItemClick(dies.getChildAt(2), 2, 2);
        acceptar();
        assertTrue(pref.findPreference("frecuencia").getSummary().toString().endsWith("Dies:  Dilluns Dimecres"));

        ShadowAlarmManager alarmes = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ComponentName autoStart = new ComponentName(app, AutoStart.class);
        pitjar(pref, "noti");
        // One click on noti stores true in the default preferences, enables the AutoStart
        // component and schedules one alarm per chosen day.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("noti", false));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(autoStart));
        assertEquals(2, alarmes.getScheduledAlarms().size());

        pitjar(pref, "hora_not");
        // While noti is on, time and days are locked, and a toast explains why.
        assertEquals("Has de desactivar les notificacions per poder cambiar la hora", ShadowToast.getTextOfLatestToast());
        pitjar(pref, "frecuencia");
        assertEquals("Has de desactivar les notificacions per poder cambiar la frecuencia", ShadowToast.getTextOfLatestToast());

        pitjar(pref, "noti");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, app.getPackageManager().getComponentEnabledSetting(autoStart));
        // The alarms are not checked right after turning noti off. The loop polls every 20 ms, up
        // to 50 times (about one second), until the schedule is empty.
        for (int i = 0; i < 50 && !alarmes.getScheduledAlarms().isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertEquals(0, alarmes.getScheduledAlarms().size());
    }

    // demana el permis, copia bd_panereta.db a PFilms/Favoritos i la restaura
    @Test
    public void copiaDeFavoritos() {
        DbManager db = new DbManager(app);
        db.open();
        // One favourite is stored first, so the database file exists to be copied.
        db.insertarFavorito("Bernat", "No hombre! Aixo es s'anell", "Panereta", "scdp_aixoesanell");
        db.close();
        Preferencias pref = obrir();

        pitjar(pref, "savedb");
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(pref).getLastRequestedPermission().requestedPermissions[0]);
        // The result is fed in by hand with the screen's own request code, and both denial and
        // grant answer with a toast. The grant is also given to the shadow application so the
        // later copy passes the permission check.
        pref.onRequestPermissionsResult(Permisos.RequestPermissionCode, ESCRIURE, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permiso denegado", ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ESCRIURE);
        pref.onRequestPermissionsResult(Permisos.RequestPermissionCode, ESCRIURE, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permiso concedido", ShadowToast.getTextOfLatestToast());

        pitjar(pref, "importdb");
        // With no copy on disk yet, importing stops at a toast.
        assertEquals("No hi ha cap copia creada dels Favoritos", ShadowToast.getTextOfLatestToast());

        pitjar(pref, "savedb");
        acceptar();
        // The copy lands under target/externa, relative to the working directory, and must not be
        // empty.
        assertTrue(new File("target/externa/PFilms/Favoritos/bd_panereta.db").length() > 0);
        assertEquals("Copia creada correctament al directori PFilms/Favoritos", ShadowToast.getTextOfLatestToast());

        db.open();
        // Favourites are wiped before importing, so finding the phrase afterwards proves it came
        // back from the copy.
        db.borrarFavoritos();
        db.close();
        pitjar(pref, "importdb");
        acceptar();
        assertEquals("Favoritos importats correctament", ShadowToast.getTextOfLatestToast());
        db.open();
        assertEquals("No hombre! Aixo es s'anell", db.Existe("No hombre! Aixo es s'anell"));
    }

    // sense favorits encara no hi ha bd_panereta.db, i la copia diu que no s'ha pogut fer
    @Test
    public void copiaSenseBaseDeDades() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ESCRIURE);
        Preferencias pref = obrir();
        pitjar(pref, "savedb");
        acceptar();
        // No favourite was ever saved, so there is no database file to copy. The copy must fail
        // without creating the target.
        assertFalse(new File("target/externa/PFilms/Favoritos/bd_panereta.db").exists());
        assertEquals("Error copiant Favoritos", ShadowToast.getTextOfLatestToast());
    }
}
