/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): only what
 * garlerix.ads.google calls. Loads succeed at once; StandInFullScreenAd tells how a show goes.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
