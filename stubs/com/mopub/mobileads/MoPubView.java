// Stand-in for MoPub's MoPubView: an empty view that never shows an ad.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ad slot that stays empty.
 */
public class MoPubView extends View {

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd() {
    }
}
