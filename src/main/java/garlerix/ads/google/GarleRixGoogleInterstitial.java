/*
 * Interstitial ad used for both static and video placements. Load asks the SDK for an
 * InterstitialAd on the wrapper's activity, the callback stores it, and Show hands it to present
 * once before clearing it.
 */
package garlerix.ads.google;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import garlerix.ads.GarleRixAdsWrapper;

/**
 * Interstitial ad, static or video alike.
 */
public class GarleRixGoogleInterstitial extends GarleRixGoogleFullScreenAds<InterstitialAd> {
    public GarleRixGoogleInterstitial(String name, String adsId, GarleRixAdsWrapper wrapper) {
        super(name, adsId, wrapper);
    }

    @Override
    void request(AdRequest adRequest) {
        InterstitialAd.load(wrapper.activity, adsId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                // Storing the ad here makes IsLoaded true; if the load never succeeds, loadedAd
                // stays null and Show does nothing.
                loadedAd = ad;
            }
        });
    }

    @Override
    void present(InterstitialAd ad) {
        ad.show(wrapper.activity);
    }
}
