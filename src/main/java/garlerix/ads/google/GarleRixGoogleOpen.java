/*
 * App-open ad. It loads an AppOpenAd into loadedAd through the shared Load, and Show presents it
 * once on the wrapper's activity.
 */
package garlerix.ads.google;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import garlerix.ads.GarleRixAdsWrapper;

/**
 * App-open ad.
 */
public class GarleRixGoogleOpen extends GarleRixGoogleFullScreenAds<AppOpenAd> {
    public GarleRixGoogleOpen(String name, String adsId, GarleRixAdsWrapper wrapper) {
        super(name, adsId, wrapper);
    }

    @Override
    void request(AdRequest adRequest) {
        AppOpenAd.load(wrapper.activity, adsId, adRequest, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                // Once this is set, IsLoaded reports true and later Load calls skip the request.
                loadedAd = ad;
            }
        });
    }

    @Override
    void present(AppOpenAd ad) {
        ad.show(wrapper.activity);
    }
}
