// Stand-in for StartApp's NativeAdDetails: one received native ad (none ever arrive).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

/**
 * One native ad.
 */
public interface NativeAdDetails {

    void sendImpression(Context context);

    void sendClick(Context context);

    String getPackacgeName();

    String getImageUrl();
}
