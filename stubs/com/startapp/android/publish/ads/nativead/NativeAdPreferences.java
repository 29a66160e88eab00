// Stand-in for StartApp's NativeAdPreferences: takes the settings and keeps nothing.
package com.startapp.android.publish.ads.nativead;

/**
 * Native ad request settings, chainable.
 */
public class NativeAdPreferences {

    public NativeAdPreferences setAdsNumber(int count) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}
