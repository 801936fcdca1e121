/*
 * Rewarded ad that reports its close to the wrapper's listener, with the placement name and
 * whether a reward was earned during that showing. The flag is reset, the dismissal callback
 * attached and the ad shown, in that order, inside present.
 */
package garlerix.ads.google;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import garlerix.ads.GarleRixAdsWrapper;

/**
 * Rewarded ad. Its close is reported to the wrapper's listener with whether the reward was earned.
 */
public class GarleRixGoogleRewardsVideo extends GarleRixGoogleFullScreenAds<RewardedAd> {
    /**
     * Holds the reward state of the current showing only; present resets it.
     */
    private boolean rewarded = false;

    public GarleRixGoogleRewardsVideo(String name, String adsId, GarleRixAdsWrapper wrapper) {
        super(name, adsId, wrapper);
    }

    @Override
    void request(AdRequest adRequest) {
        RewardedAd.load(wrapper.activity, adsId, adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                loadedAd = ad;
            }
        });
    }

    @Override
    void present(RewardedAd ad) {
        // Reset for each showing, so a reward earned from an earlier ad does not carry into this
        // one.
        rewarded = false;
        // Attached before show so the dismissal of this showing is caught.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (wrapper.wrapperlistener != null) {
                    // The placement is looked up from this ad object. The flag is read at
                    // dismissal, so it is false unless onUserEarnedReward has already run.
                    wrapper.wrapperlistener.OnRewardAdsClosed(wrapper.findPlacementFromAds(GarleRixGoogleRewardsVideo.this), rewarded);
                }
            }
        });
        ad.show(wrapper.activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                rewarded = true;
            }
        });
    }
}
