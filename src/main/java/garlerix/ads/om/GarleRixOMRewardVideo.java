/*
 * Wraps the OpenMediation rewarded video and reports to the wrapper's listener, on close, whether
 * a reward was earned. The rewarded flag is shared state: Show clears it, the reward event sets
 * it, and the close handler reads it. The close handler sends the flag along with the placement
 * the wrapper finds for this instance. Init installs the listener before it requests the first
 * load.
 */
package garlerix.ads.om;

import android.util.Log;

import com.openmediation.sdk.utils.model.Scene;
import com.openmediation.sdk.video.RewardedVideoAd;
import com.openmediation.sdk.video.RewardedVideoListener;

import garlerix.ads.GarleRixAds;
import garlerix.ads.GarleRixAdsWrapper;

public class GarleRixOMRewardVideo extends GarleRixAds
{
    private static String TAG = "GarleRixAdsGoogleRewardsVideo";

    protected GarleRixAdsWrapper wrapper = null;
    protected String adsId;
    protected String name;
    /**
     * Read on close. Example: show then close early reports false; show, then the reward event,
     * then close reports true.
     */
    private boolean rewarded = false;

    public GarleRixOMRewardVideo(String garlerixName,String garlerixAdsId, GarleRixAdsWrapper wrapper){
        this.adsId = garlerixAdsId;
        this.name = garlerixName;
        this.wrapper = wrapper;
        Init();
    }
    /**
     * Only the rewarded and closed events have handlers; every other event is dropped. The
     * listener is set before Load runs.
     */
    public void Init()
    {
        RewardedVideoAd.setAdListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean canShow) {
            }
            @Override
            public void onRewardedVideoAdStarted(Scene scene) {
            }

            @Override
            public void onRewardedVideoAdEnded(Scene scene) {
            }
            @Override
            public void onRewardedVideoAdShowed(Scene scene) {

            }
            @Override
            public void onRewardedVideoAdShowFailed(Scene scene, com.openmediation.sdk.utils.error.Error error) {
            }
            // Close is the only event passed on. It reports whether onRewardedVideoAdRewarded
            // fired since the last Show, and nothing is sent when the wrapper has no listener.
            @Override
            public void onRewardedVideoAdClosed(Scene scene) {
                if(wrapper.wrapperlistener != null )
                {
                    wrapper.wrapperlistener.OnRewardAdsClosed(wrapper.findPlacementFromAds(GarleRixOMRewardVideo.this),rewarded);
                }
            }
            @Override
            public void onRewardedVideoAdClicked(Scene scene) {

            }
            @Override
            public void onRewardedVideoAdRewarded(Scene scene) {
                rewarded = true;
            }
        });
        Load();
    }
    public void Show()
    {
        wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Cleared on the UI thread just before showAd, so a reward from an earlier showing
                // cannot be reported for this one.
                rewarded = false;
                RewardedVideoAd.showAd(adsId);
                Log.d(TAG,"RewardsVideoShow");
            }
        });
    }
    public void Load()
    {
        wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Skips the request when a video is already ready, so repeated Load calls do not
                // ask again.
                if(!IsLoaded())
                {
                    RewardedVideoAd.loadAd();
                    Log.d(TAG,"RewardsVideoLoad");
                }
            }
        });
    }
    /**
     * Queries the SDK directly on the caller's thread and takes no unit id.
     */
    public boolean IsLoaded()
    {
        return RewardedVideoAd.isReady();
    }
}
