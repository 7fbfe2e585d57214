/*
 * Activity that only inflates the inicio3 layout and has no code-driven behaviour.
 */
package com.tellenix.panereta.pfilms;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class Inicio3 extends Activity {

    Button button9;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inicio3);
    }
}
