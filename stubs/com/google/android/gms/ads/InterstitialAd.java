/* Plain stand-in for AdMob's interstitial (ad service): loaded when asked, and counts how often it was shown. */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    boolean loaded;
    public int shown;

    public InterstitialAd(Context context) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        shown++;
        loaded = false;
    }
}
