/*
 * Activity that only inflates the inicio2 layout; all of its content comes from that layout.
 */
package com.tellenix.panereta.pfilms;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class Inicio2 extends Activity {

    Button button5, button7, button8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inicio2);
    }
}
