// Stand-in for Google's AdRequest: carries nothing.
package com.google.android.gms.ads;

/**
 * Empty ad request.
 */
public class AdRequest {

    /**
     * Builds an empty request.
     */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
