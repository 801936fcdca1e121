/*
 * Stand-in for the OpenMediation SDK (ad services are not rebuilt here): only what garlerix.ads.om
 * calls. A load makes the ad ready; a show of a ready ad reports shown, then closed, and leaves it
 * not ready; a show of an ad that is not ready reports a show failure.
 */
package com.openmediation.sdk.utils.error;

public class Error {
    private final String message;

    public Error(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return message;
    }
}
