/*
 * Wraps an MBridge reward-video handler as a GarleRixAds that loads on construction and reports
 * the close to the wrapper's listener. The constructor stores its fields and creates the handler.
 * Init then attaches the listener and calls Load, which posts a load to the UI thread only when no
 * video is ready. onVideoLoadSuccess marks the ad ready, and Show clears that state. onAdClose
 * hands the wrapper the matching placement and whether the video was watched to completion.
 */
package garlerix.ads.mintegrate;

import android.text.TextUtils;
import android.util.Log;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import java.util.ArrayList;

import garlerix.ads.GarleRixAds;
import garlerix.ads.GarleRixAdsWrapper;

public class GarleRixMintegrateRewardsVideo extends GarleRixAds {

    private boolean isLoaded = false;
    private static String TAG = "GarleRixAdsMobileRewardsVideo";
    protected String adsId;
    protected String name;
    protected GarleRixAdsWrapper wrapper = null;
    private ArrayList<GarleRixAdsWrapper.Placement> mPlacementList = new ArrayList<>();

    private boolean rewarded = false;

    public GarleRixMintegrateRewardsVideo(String name, String adsId, GarleRixAdsWrapper wrapper) {
        this.adsId = adsId;
        this.name = name;
        this.wrapper = wrapper;
        // The handler must be created before Init, because Init attaches the listener to it and
        // then loads.
        mMBRewardVideoHandler = new MBRewardVideoHandler(wrapper.activity,name,adsId);
        Init();
    }
    MBRewardVideoHandler mMBRewardVideoHandler;
    @Override
    public void Init() {
       mMBRewardVideoHandler.setRewardVideoListener(new RewardVideoListener() {
           @Override
           public void onLoadSuccess(MBridgeIds mbridgeIds) {
               // This is called when the campaign loads; the ad is not ready until
               // onVideoLoadSuccess. A blank placement id is logged as an empty string.
               Log.e(TAG,"onLoadSuccess: " + (TextUtils.isEmpty(mbridgeIds.getPlacementId())?"":mbridgeIds.getPlacementId()) +"  "+ mbridgeIds.getUnitId());
           }

           @Override
           public void onVideoLoadSuccess(MBridgeIds mbridgeIds) {
               // This is the only place isLoaded becomes true, and IsLoaded depends on it: the
               // video itself is ready, not only its campaign.
               isLoaded = true;
           }

           @Override
           public void onVideoLoadFail(MBridgeIds mbridgeIds, String s) {
               Log.e(TAG,"onVideoLoadFail: "+s + " " + mbridgeIds.toString());
           }

           @Override
           public void onShowFail(MBridgeIds mbridgeIds, String s) {
               Log.e(TAG,"onShowFail: "+s + " " + mbridgeIds.toString());
           }

           @Override
           public void onAdShow(MBridgeIds mbridgeIds) {
               Log.e(TAG,"onAdShow:  " + mbridgeIds.toString());
           }

           @Override
           public void onAdClose(MBridgeIds mbridgeIds, RewardInfo rewardInfo) {
               Log.e(TAG,"onAdClose: "+mbridgeIds.toString() + rewardInfo.toString());
               // The placement is found by searching the wrapper for this ad object, and
               // rewardInfo.isCompleteView() is passed as the reward outcome. Nothing here
               // reloads, so the next ad depends on a later Load call.
               wrapper.wrapperlistener.OnRewardAdsClosed(wrapper.findPlacementFromAds(GarleRixMintegrateRewardsVideo.this), rewardInfo.isCompleteView());
           }

           @Override
           public void onVideoAdClicked(MBridgeIds mbridgeIds) {
               Log.e(TAG,"onVideoAdClicked : " + (TextUtils.isEmpty(mbridgeIds.getPlacementId())?"":mbridgeIds.getPlacementId()) +"  "+ mbridgeIds.getUnitId());
           }

           @Override
           public void onVideoComplete(MBridgeIds mbridgeIds) {
               Log.e(TAG,"onVideoComplete : " + (TextUtils.isEmpty(mbridgeIds.getPlacementId())?"":mbridgeIds.getPlacementId()) +"  "+ mbridgeIds.getUnitId());
           }

           @Override
           public void onEndcardShow(MBridgeIds mbridgeIds) {
               Log.e(TAG,"onEndcardShow : " + (TextUtils.isEmpty(mbridgeIds.getPlacementId())?"":mbridgeIds.getPlacementId()) +"  "+ mbridgeIds.getUnitId());
           }

       });

        // Load comes last in Init, after the listener is set, so the first load's callbacks are
        // received.
        Load();

    }

    @Override
    public void Show() {
        // On the UI thread, isLoaded and rewarded are cleared before showing. IsLoaded then stays
        // false until the next onVideoLoadSuccess.
        this.wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isLoaded =false;
                rewarded = false;

                mMBRewardVideoHandler.show();
                Log.d(TAG, "RewardsVideoShow");
            }
        });
    }

    /**
     * The log line is written as soon as the load is posted, before the load has run on the UI
     * thread.
     */
    @Override
    public void Load() {
        loadRewardedVideoAd();
        Log.d(TAG, "RewardsVideoLoad");
    }

    /**
     * The result is true only once a handler exists and onVideoLoadSuccess has fired since the
     * last Show.
     */
    @Override
    public boolean IsLoaded() {
        return mMBRewardVideoHandler != null && isLoaded;
    }

    /**
     * isLoaded is checked inside the runnable, on the UI thread, so a video that is still ready is
     * not loaded again. While isLoaded is true, a call to Load does nothing.
     */
    private void loadRewardedVideoAd() {
        this.wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mMBRewardVideoHandler != null) {
                    if (!isLoaded) {
                        mMBRewardVideoHandler.load();
                        return;

                    }
                }
            }
        });
    }

    public void initGoogleRewardedVideoAd(){

    };

}
