/*
 * Stand-in for the OpenMediation SDK (ad services are not rebuilt here): only what garlerix.ads.om
 * calls. A load makes the ad ready; a show of a ready ad reports shown, then closed, and leaves it
 * not ready; a show of an ad that is not ready reports a show failure.
 * A rewarded video plays to its end and rewards before it closes.
 */
package com.openmediation.sdk.video;

import com.openmediation.sdk.utils.error.Error;
import com.openmediation.sdk.utils.model.Scene;

public class RewardedVideoAd {
    private static RewardedVideoListener listener;
    private static boolean ready = false;

    public static void setAdListener(RewardedVideoListener adListener) {
        listener = adListener;
    }

    public static void loadAd() {
        ready = true;
        if (listener != null) {
            listener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    public static boolean isReady() {
        return ready;
    }

    public static void showAd(String sceneName) {
        Scene scene = new Scene(sceneName);
        if (!ready) {
            if (listener != null) {
                listener.onRewardedVideoAdShowFailed(scene, new Error("rewarded video is not ready"));
            }
            return;
        }
        ready = false;
        if (listener != null) {
            listener.onRewardedVideoAdShowed(scene);
            listener.onRewardedVideoAdStarted(scene);
            listener.onRewardedVideoAdEnded(scene);
            listener.onRewardedVideoAdRewarded(scene);
            listener.onRewardedVideoAdClosed(scene);
            listener.onRewardedVideoAvailabilityChanged(false);
        }
    }
}
