/*
 * Stand-in for the Google Mobile Ads SDK (ad services are not rebuilt here): only what
 * garlerix.ads.google calls. Loads succeed at once; StandInFullScreenAd tells how a show goes.
 */
package com.google.android.gms.ads;

/** What the stand-in's app-open, interstitial and rewarded ads share: each loaded ad shows once. */
public class StandInFullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() {
    };
    private boolean shown = false;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    /** Shown, then the reward if there is one, then dismissed; a second show fails. */
    protected void present(Runnable reward) {
        if (shown) {
            callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        callback.onAdShowedFullScreenContent();
        if (reward != null) {
            reward.run();
        }
        callback.onAdDismissedFullScreenContent();
    }
}
