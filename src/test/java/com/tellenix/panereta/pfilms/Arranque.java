/*
 * Launches the app the way a launcher does and prints what ends up on screen, rather than
 * asserting anything. It resolves the launcher activity from the manifest, opens it and waits in
 * real time for it to finish. It then follows the activity that one started and prints that
 * activity's class and every visible non-empty text in its view tree.
 */
package com.tellenix.panereta.pfilms;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/**
 * Arrenca l'app com ho fa el seu amfitrio: cerca al manifest l'activitat del llancador, l'obri,
 * deixa passar els 4 segons del Splash i escriu quina activitat queda davant i els textos que
 * mostra. S'executa amb: mvn -q test -Dtest=Arranque
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Anfitrion.EnvironmentMobil.class)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        Anfitrion.preparar();
        Intent llancador = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(llancador, 0).get(0);
        Activity activitat = obrir(new Intent(llancador).setClassName(info.activityInfo.packageName, info.activityInfo.name));

        // Polls with real sleeps, up to 100 × 100 ms = 10 s, until the first activity finishes on
        // its own.
        for (int i = 0; i < 100 && !activitat.isFinishing(); i++) {
            Thread.sleep(100);
        }
        Intent seguent = shadowOf(activitat).getNextStartedActivity();
        // The next activity is followed only when the first has both started it and finished;
        // otherwise the first is reported.
        if (seguent != null && activitat.isFinishing()) {
            activitat = obrir(seguent);
        }
        System.out.println("Davant: " + activitat.getClass().getSimpleName());
        escriureTextos(activitat.getWindow().getDecorView());
    }

    private static Activity obrir(Intent intent) throws Exception {
        // asSubclass fails fast if the component is not an Activity.
        Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(classe, intent).setup().get();
    }

    private static void escriureTextos(View vista) {
        // Hidden views and empty texts are left out of the listing.
        if (vista instanceof TextView && vista.isShown() && ((TextView) vista).getText().length() > 0) {
            System.out.println("  " + ((TextView) vista).getText());
        }
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                escriureTextos(((ViewGroup) vista).getChildAt(i));
            }
        }
    }
}
