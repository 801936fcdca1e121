/*
 * Stand-in for the OpenMediation SDK (ad services are not rebuilt here): only what garlerix.ads.om
 * calls. A load makes the ad ready; a show of a ready ad reports shown, then closed, and leaves it
 * not ready; a show of an ad that is not ready reports a show failure.
 */
package com.openmediation.sdk;

import com.openmediation.sdk.utils.error.Error;

public interface InitCallback {
    void onSuccess();

    void onError(Error error);
}
