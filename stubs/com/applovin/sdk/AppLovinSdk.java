// Stand-in for the AppLovin SDK entry point: does nothing.
package com.applovin.sdk;

import android.content.Context;

/**
 * SDK set-up that does nothing.
 */
public class AppLovinSdk {

    public static void initializeSdk(Context context) {
    }
}
