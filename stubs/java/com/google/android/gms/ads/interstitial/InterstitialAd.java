/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): only what
 * garlerix.ads.google calls. Loads succeed at once; StandInFullScreenAd tells how a show goes.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.StandInFullScreenAd;

public class InterstitialAd extends StandInFullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }

    public void show(Activity activity) {
        present(null);
    }
}
