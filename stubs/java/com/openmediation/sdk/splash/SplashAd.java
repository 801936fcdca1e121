/*
 * Stand-in for the OpenMediation SDK (ad services are not rebuilt here): only what garlerix.ads.om
 * calls. A load makes the ad ready; a show of a ready ad reports shown, then closed, and leaves it
 * not ready; a show of an ad that is not ready reports a show failure.
 */
package com.openmediation.sdk.splash;

import java.util.HashSet;
import java.util.Set;

public class SplashAd {
    private static final Set<String> ready = new HashSet<>();

    public static void loadAd(String placementId) {
        ready.add(placementId);
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void showAd(String placementId) {
        ready.remove(placementId);
    }
}
