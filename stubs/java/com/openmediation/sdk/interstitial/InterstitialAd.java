/*
 * Stand-in for the OpenMediation SDK (ad services are not rebuilt here): only what garlerix.ads.om
 * calls. A load makes the ad ready; a show of a ready ad reports shown, then closed, and leaves it
 * not ready; a show of an ad that is not ready reports a show failure.
 */
package com.openmediation.sdk.interstitial;

import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public class InterstitialAd {
    private static InterstitialAdListener listener;
    private static boolean ready = false;

    public static void setAdListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public static void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onInterstitialAdAvailabilityChanged(true);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void showAd(String sceneName) {
        Scene scene = new Scene(sceneName);
        if (!ready) {
            if (listener != null) {
                listener.onInterstitialAdShowFailed(scene, new Error("interstitial is not ready"));
            }
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onInterstitialAdShowed(scene);
            listener.onInterstitialAdClosed(scene);
            listener.onInterstitialAdAvailabilityChanged(false);
        }
    }
}
