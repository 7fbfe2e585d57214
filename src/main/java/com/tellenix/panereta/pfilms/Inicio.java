/*
 * Activity that only inflates the inicio layout and adds no behaviour of its own in code.
 */
package com.tellenix.panereta.pfilms;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

public class Inicio extends Activity{

    MediaPlayer mp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inicio);
    }
}
