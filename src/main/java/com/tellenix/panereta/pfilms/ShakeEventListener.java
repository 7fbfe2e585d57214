/*
 * Turns accelerometer readings into shake callbacks. Each event's vector length is divided by
 * standard gravity, and when the result exceeds the threshold the registered OnShakeListener is
 * told. Every sample above the threshold fires the callback again, so one long shake can call it
 * several times.
 */
package com.tellenix.panereta.pfilms;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Escolta l'accelerometre i avisa amb onShake quan el mobil es sacseja, es a dir quan
 * l'acceleracio passa de molt la gravetat.
 */
public class ShakeEventListener implements SensorEventListener {

    // Forca minima, en g, per comptar com a sacsejada (en repos es 1)
    private static final float FUERZA_MINIMA = 2.5f;

    private OnShakeListener mShakeListener;

    public void setOnShakeListener(OnShakeListener listener) {
        mShakeListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Example: (25, 12, 9.8) gives a length of about 29.4 m/s², about 3.0 g, which passes; a
        // phone lying still gives about 1 g.
        double fuerza = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        if (fuerza > FUERZA_MINIMA) {
            mShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
