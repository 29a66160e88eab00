/*
 * Keeps one interstitial ad in a static field so any screen can load, check and show it without an
 * instance. loadInterstitial replaces any previous ad and starts loading; showInterstitial
 * displays the current ad without checking isLoaded and then drops the reference, so
 * isInterstitialReady reports false until the next load.
 */
package gallevex.alienface;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialAdHelper {
    private static  InterstitialAd interstitialAd;

    public static void loadInterstitial(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public static boolean isInterstitialReady() {
        return interstitialAd != null ? interstitialAd.isLoaded() : false;
    }

    public static void showInterstitial() {
        if(interstitialAd != null) {
            interstitialAd.show();
            interstitialAd = null;
        }
    }

    /**
     * These three overrides only delegate to Object's behaviour.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
