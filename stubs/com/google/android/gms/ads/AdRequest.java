// Stand-in (substitut) de la peticio d'anunci de Google Play Services: no demana res a ningu.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * No request options can be set on this Builder, so build() here always gives an empty
         * request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
