// Stand-in for AppLovin's interstitial: never ready, so never shows.
package com.applovin.adview;

import android.content.Context;

/**
 * Interstitial that is never ready.
 */
public class AppLovinInterstitialAd {

    public static boolean isAdReadyToDisplay(Context context) {
        return false;
    }

    public static void show(Context context) {
    }
}
