// Stand-in for the StartApp SDK entry point: does nothing.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * SDK set-up that does nothing.
 */
public class StartAppSDK {

    public static void init(Context context, String devId, String appId, boolean returnAds) {
    }
}
