/*
 * Wraps the OpenMediation splash ad as the open-ad type. Building it stores the unit id and
 * wrapper and requests a load at once. Show posts showAd for the same id to the UI thread. Every
 * SDK call here passes adsId, and no listener is installed, so show results are not reported back.
 */
package garlerix.ads.om;

import android.util.Log;

import com.openmediation.sdk.splash.SplashAd;

import garlerix.ads.GarleRixAds;
import garlerix.ads.GarleRixAdsWrapper;

public class GarleRixOMOpen extends GarleRixAds
{
    private static String TAG = "GarleRixOMOpen";
    protected GarleRixAdsWrapper wrapper = null;
    protected String adsId;
    protected String name;

    public GarleRixOMOpen(String garlerixName,String garlerixAdsId, GarleRixAdsWrapper wrapper){
        this.adsId = garlerixAdsId;
        this.name = garlerixName;
        this.wrapper = wrapper;
        Init();
    }
    public void Init()
    {
        Load();
    }
    public void Show()
    {
        wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashAd.showAd(adsId);
            }
        });
    }
    public void Load()
    {
        wrapper.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SplashAd.loadAd(adsId);
                Log.d(TAG,"SplashAd Load");
            }
        });
    }
    /**
     * Readiness for adsId is read twice, and the log and the return value come from separate
     * calls.
     */
    public boolean IsLoaded()
    {
        Log.d(TAG,"SplashAd IsLoaded: " + SplashAd.isReady(adsId));
        return SplashAd.isReady(adsId);
    }
}
