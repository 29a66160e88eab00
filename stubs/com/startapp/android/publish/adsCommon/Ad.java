// Stand-in for StartApp's Ad: the base of its ads, handed to listeners.
package com.startapp.android.publish.adsCommon;

/**
 * An ad, as reported to an AdEventListener.
 */
public class Ad {
}
