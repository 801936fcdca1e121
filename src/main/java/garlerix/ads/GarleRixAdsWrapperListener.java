package garlerix.ads;

/**
 * What GarleRixAdsWrapper reports to its host: the ad SDKs may start, an ad entry needs its
 * network's ad, the open ad may show, and a rewarded ad closed (rewarded or not).
 */
public interface GarleRixAdsWrapperListener {
    void OnInitializeSDK();

    void OnCreateAdsInPlacement(GarleRixAdsWrapper.AdsInfo adsInfo, GarleRixAdsWrapper.PlacementInfo placementInfo, GarleRixAdsWrapper wrapper);

    void OnDisplayOpenAds();

    void OnRewardAdsClosed(String placementName, boolean rewarded);
}
