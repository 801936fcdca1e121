/*
 * Manages ad placements: each named placement holds a list of ad objects plus timing rules, and a
 * display request shows the first loaded ad only when the placement's interval, start delay and
 * display cap allow it. Initialize requests a JSON config and copies each placement's interval,
 * delay, maxCount and sort from it into the caller's PlacementInfo list. It then runs init on the
 * UI thread, even if the request or the parsing fails. init sorts each placement's ads by priority
 * and hands each one to the listener, which receives this wrapper and can register ads into
 * mPlacementList through AddAds or CreateAds. A main-looper Handler ticks every ten seconds and
 * advances each placement's elapsed-time and delay counters, which displayAds checks.
 */
package garlerix.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import garlerix.utils.Helper;
import garlerix.utils.Http;

public class GarleRixAdsWrapper {
    private static String TAG = "GarleRixAdsWrapper";

    /**
     * init runs from the config request callback, so the returned instance has no activity or
     * listener set until then; the listener's OnInitializeSDK marks that point.
     */
    public static GarleRixAdsWrapper Initialize(Activity  activity, List<PlacementInfo> placements, GarleRixAdsWrapperListener wrapperlistener) {
        GarleRixAdsWrapper instance = new GarleRixAdsWrapper();
        instance.initFromServer(activity, placements,  wrapperlistener);
        return instance;
    }
    /**
     * If a placement already uses this id, it is left unchanged and adslist is dropped; otherwise
     * adslist is stored by reference with the default delay and maxCount.
     */
    public void CreateAds(ArrayList<GarleRixAds> adslist, String id, float interval) {
        if (findPlacement(id) != null) {

        } else {
            Placement placement = new Placement();
            placement.interval = interval;
            placement.name = id;
            placement.adsList = adslist;
            mPlacementList.add(placement);
        }
    }
    /**
     * A new placement copies its timing from placementInfo and starts with room for five ads; an
     * existing one only gets base appended, and the timing in placementInfo is ignored.
     */
    public void AddAds(GarleRixAds base, PlacementInfo placementInfo) {
        Placement placement = findPlacement(placementInfo.name);
        if (placement == null)
        {
            Placement newPlacement = new Placement();
            newPlacement.interval = placementInfo.interval;
            newPlacement.name = placementInfo.name;
            newPlacement.maxCount = placementInfo.maxCount;
            newPlacement.delay = placementInfo.delay;

            newPlacement.adsList = new ArrayList<>(5);
            newPlacement.adsList.add(base);
            mPlacementList.add(newPlacement);
        }
        else {
            placement.adsList.add(base);
        }

    }

    void initFromServer(Activity activity, List<PlacementInfo> placements, GarleRixAdsWrapperListener listener)
    {
        Http.initialize(null, new Http.OnRequestCallback() {
            @Override
            public void onSucceed(String response)
            {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            JSONObject adsNode = null;

                            // Picks one top-level config node: channel id 2 wins over language,
                            // then simplified Chinese, else English; a missing node throws
                            // JSONException, which is handled by the catch below.
                            if ( Helper.getChannelId(activity.getBaseContext()) == 2) {
                                adsNode = jsonObject.getJSONObject("tianyi");
                            }else if (Helper.isSimpleChinese()) {
                                adsNode = jsonObject.getJSONObject("chinese_android");// zh cn
                            }
                            else
                            {
                                adsNode = jsonObject.getJSONObject("english_android");
                            }
                            // Placements absent from the node keep their constructor values;
                            // getInt throws if any of the four keys is missing, so earlier
                            // placements stay updated and later ones untouched.
                            for (int i = 0; i < placements.size(); i ++) {
                                PlacementInfo placementInfo = placements.get(i);
                                if (adsNode.has(placementInfo.name)) {
                                    JSONObject placementNode = adsNode.getJSONObject(placementInfo.name);
                                    // JSON integers are widened into the float interval and delay,
                                    // which count seconds because each timer tick adds
                                    // period/1000.
                                    placementInfo.interval = placementNode.getInt("interval");
                                    placementInfo.delay = placementNode.getInt("delay");
                                    placementInfo.maxCount = placementNode.getInt("maxCount");
                                    placementInfo.sort = placementNode.getInt("sort");
                                    Log.d(TAG, placementInfo.interval + " "+placementInfo.delay + " " + placementInfo.maxCount);
                                }
                            }
                            init(activity, placements, listener);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Helper.showMessage(activity, " Ads Exception： " + e.getMessage());
                            // init still runs, using whatever values were applied before the
                            // exception.
                            init(activity, placements, listener);
                        }
                    }
                });
            }
            @Override
            public void onFailed(String error)
            {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Helper.showMessage(activity, " Ads Failed");
                        // On request failure every placement keeps its caller-supplied values.
                        init(activity, placements, listener);
                    }
                });
            }
        }).get("https://www.adconfig.example/ads_config_default.json");
    }

    /**
     * sort 1 orders by ascending priority and any other value by descending priority: priorities
     * 3,1,2 become 1,2,3 with sort 1 and 3,2,1 with sort 0. Sorting is in place, so the caller's
     * PlacementInfo.adsList is reordered.
     */
    void sortAdsList(List<AdsInfo> adsInfos, int sort) {
        if (sort == 1) {
            Collections.sort(adsInfos, new Comparator<AdsInfo>() {
                @Override
                public int compare(AdsInfo o1, AdsInfo o2) {
                    return o1.priority - o2.priority;
                }
            });
        } else {
            Collections.sort(adsInfos, new Comparator<AdsInfo>() {
                @Override
                public int compare(AdsInfo o1, AdsInfo o2) {
                    return o2.priority - o1.priority;
                }
            });
        }
    }

    /**
     * Call order: OnInitializeSDK, then one OnCreateAdsInPlacement per ad in sorted order, then
     * the timer starts before OnDisplayOpenAds, so placements registered by the listener are
     * already counting when the open ad is requested.
     */
    void init(Activity activity, List<PlacementInfo> placements, final GarleRixAdsWrapperListener listener) {
        this.activity = activity;
        wrapperlistener = listener;
        listener.OnInitializeSDK();
        for (int i = 0; i < placements.size(); i++) {
            PlacementInfo placementInfo = placements.get(i);
            sortAdsList(placementInfo.adsList, placementInfo.sort);
            for (int j = 0; j < placementInfo.adsList.size(); j ++) {
                AdsInfo adsInfo = placementInfo.adsList.get(j);

                Log.d(TAG, "platform: " + adsInfo.platform );
                listener.OnCreateAdsInPlacement(adsInfo, placementInfo, this);
            }
        }
        adsRequireStart();
        listener.OnDisplayOpenAds();
    }

    /**
     * priority is taken from the constructor's sort argument and is only used by sortAdsList.
     */
    public static class AdsInfo {
        public String platform;
        public String id;
        public int priority = 0;
        public AdsInfo (String platform, String id, int sort) {
            this.platform = platform;
            this.id = id;
            this.priority = sort;
        }
    }
    public enum eAdsType {
        Open,
        Interstial_static,
        Interstial_video,
        Native,
        Rewords_video,
        FullScreen
    };
    /**
     * Caller-side config; initFromServer overwrites interval, delay, maxCount and sort from the
     * server, while type is stored and not read in this class.
     */
    public static class PlacementInfo {
        public String name;
        public eAdsType type;
        public List<AdsInfo> adsList;
        public float interval = 0.0f;
        public float delay = 0.0f;
        public int maxCount = 999999;
        public int sort = 0;
        public PlacementInfo(String name, eAdsType type, List<AdsInfo> adsList, float interval, float delay, int maxCount) {
            this.name = name;
            this.interval = interval;
            this.delay = delay;
            this.maxCount = maxCount;
            this.type = type;
            this.adsList= adsList;
        }
    }
    /**
     * Runtime state: timeElapsed and delayElapsed are seconds advanced by updateTimers, and count
     * is the number of displays so far, compared against maxCount.
     */
    public class Placement {

        public float interval = 0.0f;
        public float timeElapsed = 0.0f;
        public int maxCount = 9999;
        public int count = 0;

        public float delay = 0.0f;
        public float delayElapsed = 0.0f;
        public String name;
        public ArrayList<GarleRixAds> adsList;

    }
    /**
     * Searched by name in insertion order; CreateAds and AddAds only create a placement when its
     * name is not yet present.
     */
    public ArrayList<Placement> mPlacementList = new ArrayList<>();
    public GarleRixAdsWrapperListener wrapperlistener = null;
    public Activity activity = null;


    /**
     * Checks only the start delay and whether any ad is loaded; interval and maxCount are not
     * checked, so true does not mean displayAds will succeed.
     */
    public boolean isPlacementReady(String placementName) {
        boolean ready = false;
        Placement placement = findPlacement(placementName);

        if (placement.delay > placement.delayElapsed) {
            return false;
        }
        for (int i = 0; i < placement.adsList.size(); i ++)
        {
            GarleRixAds ads = placement.adsList.get(i);
            if (ads.IsLoaded()) {
                ready = true;
            }
        }
        Log.d(TAG, "is placement: " + placementName + " ready = " +ready);
        return ready;
    }

    /**
     * Tick length in milliseconds: 10000 adds 10 seconds to each placement's counters per tick.
     */
    private long period = 10000;
    private boolean adsRequireStarted = false;
    /**
     * Bound to the main looper, so ticks run on the UI thread, as do the Show and afterDisplay
     * calls posted by displayAdsImp.
     */
    private Handler adsRequireHandler = new Handler(Looper.getMainLooper());
    private boolean enableAdsRequire = false;


    void updateTimers() {
        Log.d(TAG, period/1000.0f + " has past");
        for (int i = 0;i < mPlacementList.size(); i ++) {
            Placement placement = mPlacementList.get(i);
            // Counters stop once they reach their target, so they overshoot by less than one tick:
            // with interval 25, timeElapsed goes 0, 10, 20, 30 and stays at 30 until a display
            // resets it.
            if(placement.timeElapsed < placement.interval) {
                placement.timeElapsed += (period / 1000.0f);
            }
            // delayElapsed is never reset, so delay only holds back displays after the timer first
            // starts.
            if(placement.delayElapsed < placement.delay) {
                placement.delayElapsed += (period / 1000.0f);
            }
        }
    }

    /**
     * An unknown name yields null, which displayAdsImp turns into false.
     */
    public boolean displayAds(String placementName) {
        return displayAdsImp(findPlacement(placementName), 0);
    }
    // Moves the shown ad to the end of the list and restarts the interval timer.
    private void afterDisplay(Placement placement, int index) {
        // Example: with ads [A, B, C] and B shown, the list becomes [A, C, B], so A and C come
        // before B on the next request.
        GarleRixAds t = placement.adsList.get(index);
        placement.adsList.remove(index);
        placement.adsList.add(t);
        placement.timeElapsed = 0.0f;
        placement.count ++;
    }
    // Shows the first loaded ad from index on, asking each unloaded one to load.
    private boolean displayAdsImp(Placement placement, int index) {
        // All gates must pass: the placement exists, a full interval has passed since the last
        // display, the delay is finished, and fewer than maxCount displays have happened.
        if (placement == null || placement.timeElapsed < placement.interval || placement.delayElapsed < placement.delay || placement.count >= placement.maxCount) {
            return false;
        }

        final ArrayList<GarleRixAds> adsList = placement.adsList;
        if (index >= adsList.size()){
            return false;
        }
        final GarleRixAds ads = adsList.get(index);
        // Show runs later on the UI thread, so true means a show was posted; moving the ad to the
        // end and raising count also happen inside that runnable.
        if (ads.IsLoaded()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ads.Show();
                    enableAdsRequire = false;
                    afterDisplay(placement, index);
                }
            });
            return true;
        }

        // Each unloaded ad before the first loaded one gets a Load request, and recursion returns
        // false once index passes the end. Example: [A unloaded, B loaded] loads A and shows B.
        ads.Load();
        return displayAdsImp(placement, index + 1);

    }
    // Advances the placement timers every period while started.
    private Runnable adsRequireRunnable = new Runnable() {
        public void run() {
            enableAdsRequire = true;
            updateTimers();
            // The runnable reschedules itself only while started, so clearing the flag in
            // adsRequireStop ends the chain even during a running tick.
            if (adsRequireStarted) {
                adsRequireStart();
            }
        }
    };

    public void adsRequireStop()
    {
        adsRequireStarted = false;
        // Drops a tick that is posted but not yet run.
        adsRequireHandler.removeCallbacks(adsRequireRunnable);
    }
    public void adsRequireStart()
    {
        adsRequireStarted = true;
        // Posts one tick after period; each later tick comes from the runnable rescheduling
        // itself.
        adsRequireHandler.postDelayed(adsRequireRunnable, period);
    }

    /**
     * Returns the first placement whose name equals the argument, or null.
     */
    public Placement findPlacement(String name) {
        for (Placement t: mPlacementList)
        {
            if (t.name.equals(name)) {
                return t;
            }
        }
        return null;
    }
    public String findPlacementFromAds(GarleRixAds ads){
        for (Placement t: mPlacementList)
        {
            for (GarleRixAds tt: t.adsList)
            {
                // Matches by reference identity, not equals; the first placement holding that
                // object wins, and an empty string is returned when none does.
                if (tt == ads) {
                    return t.name;
                }
            }
        }
        return "";
    }
    /**
     * Forwards the resume to each ad in every placement, in list order.
     */
    public void onResume(){
        for (int i = 0; i < mPlacementList.size(); i++) {
            Placement t = mPlacementList.get(i);
            for (int j = 0; j < t.adsList.size(); j++) {
                GarleRixAds tt = t.adsList.get(j);
                tt.onResume();
            }
        }
    }
    /**
     * Forwards the pause to each ad in every placement, in list order.
     */
    public void onPause(){
        for (int i = 0; i < mPlacementList.size(); i++) {
            Placement t = mPlacementList.get(i);
            for (int j = 0; j < t.adsList.size(); j++) {
                GarleRixAds tt = t.adsList.get(j);
                tt.onPause();
            }
        }
    }
}
