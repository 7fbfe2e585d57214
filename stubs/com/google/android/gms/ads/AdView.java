// Stand-in (substitut) de la llibreria d'anuncis de Google Play Services, que cap registre serveix:
// una vista corrent (buida, no ocupa lloc) que no mostra cap anunci, amb nomes els membres que l'app crida.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The empty body means no ad is requested or shown, unlike the library's AdView, which loads
     * one.
     */
    public void loadAd(AdRequest request) {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
