package garlerix.ads.google;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import garlerix.ads.GarleRixAdsWrapper;

/**
 * Entry point for Google Mobile Ads ("admob" entries). It starts the SDK and builds the ad object
 * that matches each placement's type.
 */
public class GarleRixGoogleAds {
    private static String TAG = "GarleRixGoogleAds";

    public static final void Initialize(Activity activity) {
        MobileAds.initialize(activity);
        Log.d(TAG, "MobileAds.initialize");
    }

    /**
     * Adds one ad object for the placement's type and returns the same wrapper. Static and video
     * interstitials share one class, and any other type adds nothing. Each ad starts loading in its
     * constructor.
     */
    public static final GarleRixAdsWrapper CreateAds(GarleRixAdsWrapper.AdsInfo adsInfo, GarleRixAdsWrapper.PlacementInfo placementInfo, GarleRixAdsWrapper wrapper) {
        if (placementInfo.type == GarleRixAdsWrapper.eAdsType.Open) {
            wrapper.AddAds(new GarleRixGoogleOpen("", adsInfo.id, wrapper), placementInfo);
        }
        else if (placementInfo.type == GarleRixAdsWrapper.eAdsType.Interstial_static
                || placementInfo.type == GarleRixAdsWrapper.eAdsType.Interstial_video) {
            wrapper.AddAds(new GarleRixGoogleInterstitial("", adsInfo.id, wrapper), placementInfo);
        }
        else if (placementInfo.type == GarleRixAdsWrapper.eAdsType.Rewords_video) {
            wrapper.AddAds(new GarleRixGoogleRewardsVideo("", adsInfo.id, wrapper), placementInfo);
        }
        return wrapper;
    }
}
