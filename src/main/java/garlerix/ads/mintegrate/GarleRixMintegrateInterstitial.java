/*
 * Wraps an MBridge new-interstitial handler as a GarleRixAds that loads on construction and
 * reports readiness through a flag. The constructor creates the handler, registers the listener in
 * Init and then starts a load. The listener sets isLoaded when the ad's resources arrive, and Show
 * clears it on the UI thread before displaying. The other callbacks only log or do nothing.
 */
package garlerix.ads.mintegrate;

import android.util.Log;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import garlerix.ads.GarleRixAds;
import garlerix.ads.GarleRixAdsWrapper;

public class GarleRixMintegrateInterstitial extends GarleRixAds {

    private static String TAG = "GarleRixAdsMobileInterstitial";
    protected String adsId;
    protected String name;
    protected GarleRixAdsWrapper wrapper = null;
    private MBNewInterstitialHandler mMBNewInterstitialHandler;
    /**
     * Written by the SDK callback and by the UI-thread runnable in Show, and read by IsLoaded.
     */
    boolean isLoaded = false;

    public GarleRixMintegrateInterstitial(String name, String adsId, GarleRixAdsWrapper wrapper) {
        // The handler has to exist before Init runs, because Init dereferences it to attach the
        // listener.
        mMBNewInterstitialHandler = new MBNewInterstitialHandler(wrapper.activity, name, adsId);
        this.adsId = adsId;
        this.name = name;
        this.wrapper = wrapper;
        // The listener is registered before Load, so the result of this first load reaches
        // onResourceLoadSuccess.
        this.Init();
        this.Load();
    }

    @Override
    public void Init() {
        // A loaded resource makes the ad ready; Show clears it again.
        mMBNewInterstitialHandler.setInterstitialVideoListener(new NewInterstitialListener() {
            @Override
            public void onResourceLoadSuccess(MBridgeIds unitId) {

                Log.i(TAG, "onResourceLoadSuccess: " + Thread.currentThread() + " " + unitId.toString());
                isLoaded = true;

            }

            /**
             * Video ad material loading failed
             */
            @Override
            public void onResourceLoadFail(MBridgeIds demandSourceId, String desc) {
            }

            // isLoaded was already cleared in Show, so a failed show leaves IsLoaded false, and
            // nothing here starts another load.
            @Override
            public void onShowFail(MBridgeIds demandSourceId, String desc) {
                Log.e(TAG, "onShowFail: " + desc + " " + demandSourceId.toString());
            }

            // A loaded campaign is only logged; readiness waits for onResourceLoadSuccess.
            @Override
            public void onLoadCampaignSuccess(MBridgeIds unitId) {
                Log.i(TAG, "onLoadCampaignSuccess: " + Thread.currentThread() + " " + unitId.toString());
            }

            /**
             * Advertising onset
             */
            @Override
            public void onAdShow(MBridgeIds demandSourceId) {
                Log.i(TAG, "onAdShow: " + demandSourceId.toString());
            }

            /**
             * Video ads are clicked
             */
            @Override
            public void onAdClicked(MBridgeIds unitId) {
                Log.i(TAG, "onAdClicked: " + unitId.toString());
            }

            /**
             * close
             */
            @Override
            public void onAdClose(MBridgeIds unitId, RewardInfo rewardInfo) {

            }

            /**
             * Video playback completed
             */
            @Override
            public void onVideoComplete(MBridgeIds unitId) {
                Log.i(TAG, "onVideoComplete: " + unitId.toString());
            }

            /**
             * Endcard display monitoring
             */
            @Override
            public void onEndcardShow(MBridgeIds unitId) {
                Log.i(TAG, "onEndcardShow: " + unitId.toString());
            }

            @Override
            public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

            }

        });


    }

    /**
     * True from a successful load until the next Show.
     */
    @Override
    public boolean IsLoaded() {
        return isLoaded;
    }

    /**
     * Load only starts the request; it neither resets isLoaded nor waits, and the outcome arrives
     * through the listener.
     */
    @Override
    public void Load() {
        mMBNewInterstitialHandler.load();
    }

    /**
     * The flag is cleared inside the posted runnable, so until that runnable runs, IsLoaded can
     * still return true. Show never calls Load, so another ad needs an outside call to Load.
     */
    @Override
    public void Show() {
        this.wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isLoaded = false;
                mMBNewInterstitialHandler.show();
            }
        });
    }

}
