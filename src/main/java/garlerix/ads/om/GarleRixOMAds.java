/*
 * Connects the OpenMediation SDK to the GarleRix ad layer. Initialize starts the SDK once with an
 * app key and logging enabled, and reports the result only to logcat. CreateAds maps a placement's
 * type to the matching OM ad class and registers the new ad with the wrapper under that placement.
 * onResume and onPause pass activity lifecycle events to OmAds. Each ad class built here requests
 * a load in its constructor, so CreateAds starts loading straight away.
 */
package garlerix.ads.om;

import android.app.Activity;
import android.util.Log;

import com.openmediation.sdk.InitCallback;
import com.openmediation.sdk.InitConfiguration;
import com.openmediation.sdk.OmAds;

import garlerix.ads.GarleRixAdsWrapper;

public class GarleRixOMAds 
{
    private static String TAG = "GarleRixOMAds";
    //google测试ID
    public static String google_interstial_static_id_test = "ca-app-pub-3940256099942544/1033173712";
    public static String google_interstial_video_id_test = "ca-app-pub-3940256099942544/8691691433";
    public static String google_rewards_video_id_test = "ca-app-pub-3940256099942544/5224354917";
    public static String google_open_unit_id_test = "ca-app-pub-3940256099942544/3419835294";

    /**
     * Success or failure of init only reaches logcat, so the caller is never told whether the SDK
     * came up. The activity argument is not used by this method.
     */
    public static final void Initialize(Activity activity,String appKey)
    {
        InitConfiguration config = new InitConfiguration.Builder()
                .appKey(appKey)
                .logEnable(true)
                .build();
        OmAds.init(config, new InitCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG,"OmAds.init onSuccess");
            }

            @Override
            public void onError (com.openmediation.sdk.utils.error.Error error){
                Log.d(TAG,"OmAds.init onError " + error.getErrorMessage());
            }
        });
    }
    /**
     * The ad class is chosen by placementInfo.type, and each ad gets an empty name and adsInfo.id
     * as its unit id. A type with no branch adds nothing. The same wrapper is returned in every
     * case.
     */
    public static final GarleRixAdsWrapper CreateAds(GarleRixAdsWrapper.AdsInfo adsInfo,GarleRixAdsWrapper.PlacementInfo placementInfo, GarleRixAdsWrapper wrapper)
    {
        if(placementInfo.type == GarleRixAdsWrapper.eAdsType.Open)
        {
            wrapper.AddAds(new GarleRixOMOpen("",adsInfo.id, wrapper), placementInfo);
        }
        else if(placementInfo.type == GarleRixAdsWrapper.eAdsType.Interstial_static)
        {
            wrapper.AddAds(new GarleRixOMInterstial("",adsInfo.id, wrapper), placementInfo);
        }
        else if(placementInfo.type == GarleRixAdsWrapper.eAdsType.Interstial_video)
        {
            // no ad is created for video interstitials
        }
        else if(placementInfo.type == GarleRixAdsWrapper.eAdsType.Rewords_video)
        {
            wrapper.AddAds(new GarleRixOMRewardVideo("",adsInfo.id, wrapper), placementInfo);
        }
        return wrapper;
    }
    /**
     * Forward these from the host activity's own onResume and onPause.
     */
    public static void onResume(Activity activity) {
        OmAds.onResume(activity);
    }
    public static void onPause(Activity activity) {
        OmAds.onPause(activity);
    }
}
