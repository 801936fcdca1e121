package garlerix.ads.google;

import android.util.Log;

import com.google.android.gms.ads.AdRequest;

import garlerix.ads.GarleRixAds;
import garlerix.ads.GarleRixAdsWrapper;

/**
 * What the Google app-open, interstitial and rewarded ads share. Each holds the ad the SDK loaded.
 * A Google ad shows once, so Show hands it on and the ad is not loaded again until the wrapper's
 * next Load.
 */
abstract class GarleRixGoogleFullScreenAds<T> extends GarleRixAds {
    private static String TAG = "GarleRixGoogleAds";

    protected GarleRixAdsWrapper wrapper = null;
    protected String adsId;
    protected String name;
    protected T loadedAd = null;

    GarleRixGoogleFullScreenAds(String name, String adsId, GarleRixAdsWrapper wrapper) {
        this.adsId = adsId;
        this.name = name;
        this.wrapper = wrapper;
        Init();
    }

    /** Asks the SDK for an ad; the load callback sets loadedAd. */
    abstract void request(AdRequest adRequest);

    /** Shows the loaded ad on the UI thread. */
    abstract void present(T ad);

    @Override
    public void Init() {
        Load();
    }

    @Override
    public void Load() {
        wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadedAd == null) {
                    request(new AdRequest.Builder().build());
                    Log.d(TAG, getClass().getSimpleName() + " Load " + adsId);
                }
            }
        });
    }

    @Override
    public void Show() {
        wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadedAd != null) {
                    T ad = loadedAd;
                    loadedAd = null;
                    present(ad);
                    Log.d(TAG, getClass().getSimpleName() + " Show " + adsId);
                }
            }
        });
    }

    @Override
    public boolean IsLoaded() {
        return loadedAd != null;
    }
}
