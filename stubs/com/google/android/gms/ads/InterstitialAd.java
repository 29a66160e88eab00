// Stand-in for Google's InterstitialAd: never loads, so never shows.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Interstitial that is never loaded.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
