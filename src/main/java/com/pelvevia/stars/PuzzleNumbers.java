/*
 * Runs the game screen. onCreate builds four ad placements from string resources, choosing one of
 * two tables by whether Helper reports simplified Chinese, adds purchase keys, and passes both
 * with a callback object to GarleRixDelegate.initialize. That callback routes ad creation to one
 * of three ad libraries by platform string. It also turns reward, purchase and restore results
 * into native calls queued on the Cocos2dx GL thread. Lifecycle and permission events go to the
 * delegate, mostly after the superclass, and the public bridge methods pass requests straight
 * through, so the delegate must exist before any of them runs.
 */
package com.pelvevia.stars;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import androidx.multidex.MultiDex;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

import garlerix.ads.GarleRixAdsWrapper;
import garlerix.ads.google.GarleRixGoogleAds;
import garlerix.ads.mintegrate.GarleRixMintegrate;
import garlerix.ads.om.GarleRixOMAds;
import garlerix.delegate.GarleRixDelegate;
import garlerix.pay.qonversion.GarleRixQonversionWrapper;
import garlerix.utils.Helper;

/**
 * Game activity. It builds the ad placement tables and payment info, hands them to
 * GarleRixDelegate, and forwards lifecycle, input and game requests to that delegate.
 */
public class PuzzleNumbers extends Cocos2dxActivity {
    static final String TAG = "PuzzleNumbers";

    /**
     * Returns the most recently created activity, typed as Object; it stays null until onCreate
     * assigns it.
     */
    public static Object getInstance() { return instance; }
    private static PuzzleNumbers instance = null;

    static {
        // Loading the native library in the static initializer makes JavaToCHelper's native
        // methods callable as soon as this class is initialised, before any instance exists.
        System.loadLibrary("cocos2dcpp");
    }


    private GarleRixDelegate mGarleRixDelegate = null;
    /**
     * These four names key both the placement tables built in onCreate and the later displayAds
     * and isPlacementReady lookups. They are mutable instance fields, so reassigning one after
     * onCreate would leave it no longer matching the name registered with the delegate.
     */
    public String kOpen = "kOpen";
    public String kGameOver_Static = "kGameOver_Static";
    public String kGameOver_Video = "kGameOver_Video";
    public String kRewardVideo = "kRewardVideo";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;


        MultiDex.install(this);
        List<GarleRixAdsWrapper.PlacementInfo> placementInfoList = new ArrayList<>();
        // Both branches register the same four names in the same order, so a lookup by name works
        // under either language; only the sources and numeric arguments differ.
        if (Helper.isSimpleChinese()) {

            {
                //kOpen
                List<GarleRixAdsWrapper.AdsInfo> adsInfos = new ArrayList<>();
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("admob", getString(R.string.google_open_ads_unit_id), 0));
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("om", getString(R.string.om_open_id), 0));

                // In this branch the fifth PlacementInfo argument is 99999 for every placement,
                // where the other branch passes 0; the sixth argument is 100 in all eight
                // placements.
                GarleRixAdsWrapper.PlacementInfo placementInfo = new GarleRixAdsWrapper.PlacementInfo(kOpen, GarleRixAdsWrapper.eAdsType.Open, adsInfos, 0, 99999, 100);
                placementInfoList.add(placementInfo);
            }

            {
                //kGameOver_Static
                List<GarleRixAdsWrapper.AdsInfo> adsInfos = new ArrayList<>();
                // The static game-over placement lists a single AdsInfo here, while the other
                // three placements in this branch list two each.
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("admobile", getString(R.string.admobile_static_ads_unit_id), 1));

                GarleRixAdsWrapper.PlacementInfo placementInfo = new GarleRixAdsWrapper.PlacementInfo(kGameOver_Static, GarleRixAdsWrapper.eAdsType.Interstial_static, adsInfos, 180, 99999, 100);
                placementInfoList.add(placementInfo);
            }

            {
                //kGameOver_Video
                List<GarleRixAdsWrapper.AdsInfo> adsInfos = new ArrayList<>();
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("om", getString(R.string.om_video_ads_unit_id), 0));
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("admobile", getString(R.string.admobile_video_ads_unit_id), 1));

                // 6*60 evaluates to 360, against 180 for the static placement and 0 for the open
                // and reward placements; the same values repeat in the other branch.
                GarleRixAdsWrapper.PlacementInfo placementInfo = new GarleRixAdsWrapper.PlacementInfo(kGameOver_Video, GarleRixAdsWrapper.eAdsType.Interstial_video, adsInfos, 6*60, 99999, 100);
                placementInfoList.add(placementInfo);
            }

            {
                //kRewardVideo
                List<GarleRixAdsWrapper.AdsInfo> adsInfos = new ArrayList<>();
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("om", getString(R.string.om_rewards_video_id), 0));
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("admobile", getString(R.string.admobile_rewards_video_id), 1));

                GarleRixAdsWrapper.PlacementInfo placementInfo = new GarleRixAdsWrapper.PlacementInfo(kRewardVideo, GarleRixAdsWrapper.eAdsType.Rewords_video, adsInfos, 0, 99999, 100);
                placementInfoList.add(placementInfo);
            }
        }
        else {

            {
                //kOpen
                List<GarleRixAdsWrapper.AdsInfo> adsInfos = new ArrayList<>();
                // In this branch both open-ad sources carry 1 as their third AdsInfo argument,
                // where the simplified-Chinese branch gives them 0.
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("admob", getString(R.string.google_open_ads_unit_id), 1));
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("om", getString(R.string.om_open_id), 1));

                GarleRixAdsWrapper.PlacementInfo placementInfo = new GarleRixAdsWrapper.PlacementInfo(kOpen, GarleRixAdsWrapper.eAdsType.Open, adsInfos, 0, 0, 100);
                placementInfoList.add(placementInfo);
            }

            {
                //kGameOver_Static
                List<GarleRixAdsWrapper.AdsInfo> adsInfos = new ArrayList<>();
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("admob", getString(R.string.google_static_ads_unit_id), 0));

                GarleRixAdsWrapper.PlacementInfo placementInfo = new GarleRixAdsWrapper.PlacementInfo(kGameOver_Static, GarleRixAdsWrapper.eAdsType.Interstial_static, adsInfos, 180, 0, 100);
                placementInfoList.add(placementInfo);
            }

            {
                //kGameOver_Video
                List<GarleRixAdsWrapper.AdsInfo> adsInfos = new ArrayList<>();
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("admob", getString(R.string.google_video_ads_unit_id), 0));
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("om", getString(R.string.om_video_ads_unit_id), 1));

                GarleRixAdsWrapper.PlacementInfo placementInfo = new GarleRixAdsWrapper.PlacementInfo(kGameOver_Video, GarleRixAdsWrapper.eAdsType.Interstial_video, adsInfos, 6*60, 0, 100);
                placementInfoList.add(placementInfo);
            }

            {
                //kRewardVideo
                List<GarleRixAdsWrapper.AdsInfo> adsInfos = new ArrayList<>();
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("admob", getString(R.string.google_rewards_video_id), 0));
                adsInfos.add(new GarleRixAdsWrapper.AdsInfo("om", getString(R.string.om_rewards_video_id), 1));

                GarleRixAdsWrapper.PlacementInfo placementInfo = new GarleRixAdsWrapper.PlacementInfo(kRewardVideo, GarleRixAdsWrapper.eAdsType.Rewords_video, adsInfos, 0, 0, 100);
                placementInfoList.add(placementInfo);
            }
        }
        // isSimpleChinese is called a second time here, and the logged count is 4 whichever branch
        // ran.
        Log.d(TAG, "onCreate: " + placementInfoList.size() + " placements, simplified Chinese: " + Helper.isSimpleChinese());



        // The Qonversion key and the remove-ads SKU are both read from string resources when the
        // activity is created.
        GarleRixQonversionWrapper.Pay payInfo = new GarleRixQonversionWrapper.Pay();
        payInfo.qonversionKey = getString(R.string.qonversion_id);
        payInfo.removeAdsSku = getString(R.string.sku_removeads);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // This is the only assignment of mGarleRixDelegate. The lifecycle and bridge methods below
        // call it directly, so they rely on onCreate having reached this line.
        mGarleRixDelegate = GarleRixDelegate.initialize(this, placementInfoList, payInfo, new GarleRixDelegate.OnResultCallback() {
            @Override
            public void onInitializeSDK() {
                // These two native setters run directly on whatever thread the delegate uses for
                // this callback. In contrast, the reward, purchase and restore callbacks queue
                // their native calls on the GL thread.
                JavaToCHelper.SetMoreButton(0);
                JavaToCHelper.SetShareButton(1);
            }

            @Override
            public void onInitializeAds() {

                // All three ad libraries are initialized here, matching the three platform strings
                // dispatched in onCreateAdsInPlacement; the second library's application id and
                // key and the third's app key come from string resources.
                GarleRixGoogleAds.Initialize(PuzzleNumbers.this);
                {
                    String appAdMobileId = getString(R.string.admobile_ads_application_id);
                    String appAdMobileKey = getString(R.string.admobile_ads_app_key);
                    GarleRixMintegrate.Initialize(PuzzleNumbers.this, appAdMobileId, appAdMobileKey, false);
                }
                {
                    String appKey = getString(R.string.om_app_key);
                    GarleRixOMAds.Initialize(PuzzleNumbers.this, appKey);
                }
            }

            @Override
            public void onCreateAdsInPlacement(GarleRixAdsWrapper.AdsInfo data, GarleRixAdsWrapper.PlacementInfo placementInfo, GarleRixAdsWrapper wrapper) {

                // Dispatches on the exact, case-sensitive platform string of each AdsInfo built in
                // onCreate; a platform matching none of the three branches gets no ad created.
                if (data.platform.equals("admob")) {
                    GarleRixGoogleAds.CreateAds(data, placementInfo, wrapper);
                }
                else if (data.platform.equals("admobile")) {
                    GarleRixMintegrate.CreateAds(data, placementInfo, wrapper);
                }
                else if (data.platform.equals("om")) {
                    GarleRixOMAds.CreateAds(data, placementInfo, wrapper);
                }
            }

            @Override
            public void onDisplayOpenAds() {
                // Reads mGarleRixDelegate, so it relies on initialize having returned and the
                // field being set by the time the delegate fires this callback.
                mGarleRixDelegate.displayAds(kOpen);
            }

            @Override
            public void onRewardAdsClosed(final String placement, final boolean rewarded) {
                // queueEvent runs the native callback on the Cocos2dx GL thread rather than the
                // caller's thread. The string sent depends only on rewarded: true gives "Rewarded"
                // and false gives "Cancel".
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (rewarded) {
                            JavaToCHelper.RewardBasedVideoAdDidClose("Rewarded");
                        } else {
                            JavaToCHelper.RewardBasedVideoAdDidClose("Cancel");
                        }
                    }
                });
            }

            @Override
            public void onPolicyDidClosed() {
                // Unlike the queued callbacks, this native call runs directly on the thread that
                // invokes it.
                JavaToCHelper.policyDidClosed();
            }

            @Override
            public void onPurchase(final String result) {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // compareTo(...) == 0 is an exact match, so only "Succeed" calls
                        // AdsDidRemove; any other text, such as "succeed" or an empty string,
                        // calls PurchaseDidCancel.
                        if (result.compareTo("Succeed") == 0) {
                            JavaToCHelper.AdsDidRemove();
                        }
                        else {
                            JavaToCHelper.PurchaseDidCancel();
                        }
                    }
                });
            }

            @Override
            public void onRestore(final String result) {
                Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        // Restore uses the same test and the same two native calls as purchase, so
                        // the native side receives identical signals for a restore and a new
                        // purchase.
                        if (result.compareTo("Succeed") == 0) {
                            JavaToCHelper.AdsDidRemove();
                        }
                        else {
                            JavaToCHelper.PurchaseDidCancel();
                        }
                    }
                });
            }
        });
        Log.d(TAG, "onCreate: delegate ready");
    }

    public void test() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // As in most lifecycle overrides below, the superclass runs first and the delegate second.
        mGarleRixDelegate.onWindowFocusChanged(hasFocus);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mGarleRixDelegate.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStart() {
        super.onStart();
        mGarleRixDelegate.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mGarleRixDelegate.onStop();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The third ad library gets resume and pause calls straight from the activity as well as
        // through the delegate. onResume is the only lifecycle override here that checks the
        // delegate for null before using it.
        GarleRixOMAds.onResume(this);
        if(mGarleRixDelegate != null)
        mGarleRixDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        GarleRixOMAds.onPause(this);
        mGarleRixDelegate.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGarleRixDelegate.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mGarleRixDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The delegate sees the key first, and because || short-circuits, the superclass handler
        // runs only when the delegate returns false. The result is true if either one consumed the
        // event.
        return mGarleRixDelegate.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the activity's default back behaviour does not run
        // here and the Back action is left entirely to the delegate.
        mGarleRixDelegate.onBackPressed();
    }

    /**
     * The bridge methods from here on pass arguments straight to the delegate and return its
     * result, adding no logic of their own except displayInterstitial.
     */
    public void initializeSDK() {
        mGarleRixDelegate.initializeSDK();
    }
    public void setSceneId(int sceneId) {
        mGarleRixDelegate.setSceneId(sceneId);
    }
    /**
     * Answers from the delegate, whereas onCreate chose the placement table with
     * Helper.isSimpleChinese; the two are separate calls.
     */
    public boolean isSimpleChinese() {
        return mGarleRixDelegate.isSimpleChinese();
    }
    public boolean isTraditionChinese() {
        return mGarleRixDelegate.isTraditionChinese();
    }
    public void reportScore(int score) {
        mGarleRixDelegate.reportScore(score);
    }
    public void restore() {
        mGarleRixDelegate.restore();
    }
    public void purchase() {
        mGarleRixDelegate.purchase();
    }
    public void shareContent(int opt, String TextOfMsg) {
        mGarleRixDelegate.shareContent(opt, TextOfMsg);
    }
    public void displayInterstitial(int square_type) {
        // Returns silently when the delegate is missing. square_type 3 tries the video placement
        // and falls back to the static one when displayAds returns false; 4 shows only the static
        // one; every other value shows nothing.
        if (mGarleRixDelegate == null) return;
        if (square_type == 3) {
            if (!mGarleRixDelegate.displayAds(kGameOver_Video)) {
                mGarleRixDelegate.displayAds(kGameOver_Static);
            }
        }
        else if (square_type == 4) {
            mGarleRixDelegate.displayAds(kGameOver_Static);
        }
    }
    public boolean askForShowRewardBasedVideo() {
        // Returns displayAds' result for the reward placement, while isRewardBasedVideoReady below
        // checks the same placement name without showing anything.
        return mGarleRixDelegate.displayAds(kRewardVideo);
    }
    public boolean isRewardBasedVideoReady() {
        return mGarleRixDelegate.isPlacementReady(kRewardVideo);
    }
    public void showBanner(int bannerId) {
        mGarleRixDelegate.showBanner(bannerId);
    }
    void hideBar() {
        mGarleRixDelegate.hideBar();
    }
    public void aboutMe() {
        mGarleRixDelegate.aboutMe();
    }
    public void more() { mGarleRixDelegate.more(); }

    public boolean isConnectedInternet() {
        return mGarleRixDelegate.isConnectedInternet();
    }
    public void showPolicy(String key_file) {
        mGarleRixDelegate.showPolicy(key_file);
    }
    public boolean isNoAdsVersion() {
        return mGarleRixDelegate.isNoAdsVersion();
    }
    public int getChannelId() {
        return mGarleRixDelegate.getChannelId();
    }
}
