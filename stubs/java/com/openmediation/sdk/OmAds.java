/*
 * Stand-in for the OpenMediation SDK (ad services are not rebuilt here): only what garlerix.ads.om
 * calls. A load makes the ad ready; a show of a ready ad reports shown, then closed, and leaves it
 * not ready; a show of an ad that is not ready reports a show failure.
 */
package com.openmediation.sdk;

import android.app.Activity;

import com.openmediation.sdk.utils.error.Error;

public class OmAds {
    public static void init(InitConfiguration configuration, InitCallback callback) {
        if (configuration.appKey == null || configuration.appKey.isEmpty()) {
            callback.onError(new Error("appKey is empty"));
        } else {
            callback.onSuccess();
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
