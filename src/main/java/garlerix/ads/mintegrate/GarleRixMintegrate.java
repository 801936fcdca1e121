/*
 * Starts the MBridge SDK and turns placement descriptions into ad objects that are registered with
 * a GarleRixAdsWrapper. Initialize gets the SDK's configuration map for the app id and key, then
 * starts the SDK on the given activity. CreateAds picks one of three ad classes by placement type
 * and registers it together with its placement.
 */
package garlerix.ads.mintegrate;

import android.app.Activity;
import android.util.Log;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

import garlerix.ads.GarleRixAdsWrapper;

public class GarleRixMintegrate {

    private static String TAG = "GarleRixAdMobile";

    public static final void Initialize(Activity activity,String appId,String appKey,boolean isTest) {

        final MBridgeSDK mMBridgeSDK = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> sdkInfo = mMBridgeSDK.getMBConfigurationMap(appId, appKey);
        // Initialization reports back only through this listener, and both outcomes are only
        // logged, so the return from Initialize does not mean the SDK is ready.
        mMBridgeSDK.init(sdkInfo, activity, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
                Log.e("SDKInitStatus","onInitSuccess");
            }

            @Override
            public void onInitFail(String s) {
                Log.e("SDKInitStatusInitFail",s);
            }
        });

    }

    /**
     * Every ad is built with an empty name and adsInfo.id as its unit id. A placement of type
     * Interstial_video gets the same interstitial class as Interstial_static. A type matching none
     * of the four checks adds nothing, and the same wrapper is still returned.
     */
    public static final GarleRixAdsWrapper CreateAds(GarleRixAdsWrapper.AdsInfo adsInfo,GarleRixAdsWrapper.PlacementInfo placementInfo,GarleRixAdsWrapper wrapper)
    {
        if(placementInfo.type == GarleRixAdsWrapper.eAdsType.Open){
            wrapper.AddAds(new GarleRixMintegrateSplash("",adsInfo.id,wrapper),placementInfo);
        }
        else if(placementInfo.type == GarleRixAdsWrapper.eAdsType.Interstial_static){
            wrapper.AddAds(new GarleRixMintegrateInterstitial("",adsInfo.id,wrapper),placementInfo);
        }
        else if(placementInfo.type == GarleRixAdsWrapper.eAdsType.Interstial_video){
            wrapper.AddAds(new GarleRixMintegrateInterstitial("",adsInfo.id,wrapper),placementInfo);
        }
        else if(placementInfo.type == GarleRixAdsWrapper.eAdsType.Rewords_video){
            wrapper.AddAds(new GarleRixMintegrateRewardsVideo("",adsInfo.id,wrapper),placementInfo);
        }

        return wrapper;
    }

}
