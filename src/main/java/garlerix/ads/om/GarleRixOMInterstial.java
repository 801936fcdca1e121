/*
 * Wraps the OpenMediation interstitial as a GarleRixAds. The constructor stores the unit id and
 * wrapper, then calls Init, which requests a load and installs a listener that only logs
 * availability and show results. Show and Load post their SDK calls to the wrapper activity's UI
 * thread. IsLoaded queries the SDK directly on the caller's thread. loadAd and isReady take no
 * unit id; only showAd is given adsId.
 */
package garlerix.ads.om;

import android.util.Log;

import com.openmediation.sdk.interstitial.InterstitialAd;
import com.openmediation.sdk.interstitial.InterstitialAdListener;
import com.openmediation.sdk.utils.model.Scene;

import garlerix.ads.GarleRixAds;
import garlerix.ads.GarleRixAdsWrapper;

public class GarleRixOMInterstial extends GarleRixAds
{
    private static String TAG = "GarleRixOMInterstial";

    /**
     * Supplies the activity whose UI thread runs Show and Load, so it must be set before Init is
     * called.
     */
    protected GarleRixAdsWrapper wrapper = null;
    protected String adsId;
    protected String name;

    public GarleRixOMInterstial(String garlerixName,String garlerixAdsId, GarleRixAdsWrapper wrapper){
        this.adsId = garlerixAdsId;
        this.name = garlerixName;
        this.wrapper = wrapper;
        Init();
    }
    /**
     * runOnUiThread runs Load's work at once when called on the UI thread, so loading starts
     * before setAdListener. From any other thread the load is queued, and the listener is
     * installed first.
     */
    public void Init()
    {
        Load();
        InterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialAdAvailabilityChanged(boolean isAvailable) {
                if (isAvailable) {
                    Log.d(TAG,"onInterstitialAdAvailabilityChanged available");
                } else {
                    Log.d(TAG,"onInterstitialAdAvailabilityChanged unavailable");
                }
            }

            @Override
            public void onInterstitialAdShowed(Scene scene) {
                Log.d(TAG,"onInterstitialAdShowed");
            }

            @Override
            public void onInterstitialAdShowFailed(Scene scene, com.openmediation.sdk.utils.error.Error error) {
                Log.d(TAG,"onInterstitialAdShowFailed");
            }

            // Clicks and closes are ignored, so no event from this listener reaches the wrapper's
            // listener.
            @Override
            public void onInterstitialAdClicked(Scene scene) {

            }

            @Override
            public void onInterstitialAdClosed(Scene scene) {

            }
        });
    }
    public void Show()
    {
        wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.showAd(adsId);
            }
        });
    }
    public void Load()
    {
        wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InterstitialAd.loadAd();
                Log.d(TAG,"Interstitial Load");
            }
        });
    }
    /**
     * isReady is called twice, once for the log and once for the result, so the logged value and
     * the returned value can differ if readiness changes in between.
     */
    public boolean IsLoaded()
    {
        Log.d(TAG,"Interstitial IsLoaded: " + InterstitialAd.isReady());
        return InterstitialAd.isReady();
    }

}
