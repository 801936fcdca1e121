/*
 * Sets up an opening ad as a full-screen, empty FrameLayout on the wrapper's activity. The
 * container is created and attached as soon as the object is constructed. Show only calls Load.
 */
package garlerix.ads.mintegrate;

import android.view.Gravity;
import android.widget.FrameLayout;

import garlerix.ads.GarleRixAds;
import garlerix.ads.GarleRixAdsWrapper;

public class GarleRixMintegrateSplash extends GarleRixAds {

    private static String TAG = "GarleRixAdsMobileInterstitialSplash";
    protected String adsId;
    protected String name;
    protected GarleRixAdsWrapper wrapper = null;
    boolean isLoaded = false;

    private FrameLayout flContainer;

    public GarleRixMintegrateSplash(String name, String adsId, GarleRixAdsWrapper wrapper) {
        this.adsId = adsId;
        this.name = name;
        this.wrapper = wrapper;
        this.Init();
    }

    @Override
    public void Init() {
        // Init runs from the constructor, so building this object adds a view to the activity at
        // once. Android requires that to happen on the UI thread.
        flContainer = new FrameLayout(this.wrapper.activity);
        // The same centered MATCH_PARENT parameters are used for the view and for addContentView,
        // so the container covers the whole content area on top of the existing views.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        flContainer.setLayoutParams(layoutParam);
        this.wrapper.activity.addContentView(flContainer, layoutParam);
    }

    @Override
    public void Show() {

        Load();
    }

    @Override
    public boolean IsLoaded() {
        return isLoaded;
    }

    @Override
    public void Load() {
    }

}
