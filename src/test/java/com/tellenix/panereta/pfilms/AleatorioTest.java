/*
 * Drives the Aleatorio screen with fake accelerometer events. A resting reading must change
 * nothing. A strong reading must play one random phrase whose title and sound come from the same
 * index. Once the short fake sound ends, the screen must return to its idle title and image.
 */
package com.tellenix.panereta.pfilms;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

import static com.tellenix.panereta.pfilms.Anfitrion.font;
import static com.tellenix.panereta.pfilms.Anfitrion.so;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AleatorioTest {

    // en repos no passa res; una sacsejada sona una frase de l'atzar i en acabar torna la imatge
    @Test
    public void sacsejarSonaUnaFrase() throws Exception {
        Anfitrion.preparar();
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometre = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The sensor is added before the activity is built, so the activity finds an accelerometer
        // to register with during setup.
        shadowOf(sensors).addSensor(accelerometre);
        Aleatorio aleatorio = Robolectric.buildActivity(Aleatorio.class).setup().get();
        TextView titol = aleatorio.findViewById(R.id.info_titulos);

        // About 1 g: (0.5, 0.3, 9.8) has a length of about 9.8 m/s², so no sound starts and mp
        // stays null.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometre, new float[]{0.5f, 0.3f, 9.8f}).build());
        assertNull(aleatorio.mp);
        assertEquals("----------", titol.getText().toString());

        // About 3 g: (25, 12, 9.8) has a length of about 29.4 m/s².
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometre, new float[]{25f, 12f, 9.8f}).build());
        boolean trobat = false;
        for (int i = 0; i < Sonidos.titulos_aleatori.length; i++) {
            // Matching both the title and the data source at the same index checks that the shown
            // title belongs to the sound that plays.
            trobat |= Sonidos.titulos_aleatori[i].equals(titol.getText().toString()) && so(Sonidos.sonidos_aleatori[i]).equals(font(aleatorio.mp));
        }
        assertTrue(titol.getText().toString(), trobat);
        assertEquals(R.drawable.random_img2, shadowOf(aleatorio.imagen.getBackground()).getCreatedFromResId());

        // Advances the main looper 300 ms, past the 200 ms every raw sound lasts under Anfitrion,
        // so completion callbacks have run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Anfitrion.DURADA_SO + 100));
        assertEquals("----------", titol.getText().toString());
        assertEquals(R.drawable.random_img, shadowOf(aleatorio.imagen.getBackground()).getCreatedFromResId());
    }
}
