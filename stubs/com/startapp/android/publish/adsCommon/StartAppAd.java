// Stand-in for StartApp's full-screen ad: never ready, so never shows.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Full-screen ad that is never ready.
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void loadAd() {
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }
}
