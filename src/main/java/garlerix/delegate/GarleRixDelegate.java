/*
 * Puts a game activity's platform services behind one object. initialize stores the activity,
 * placements, pay settings and host callback. initializeSDK then builds the share, anti-addiction,
 * ads and Qonversion purchase wrappers and routes each wrapper's events to OnResultCallback. The
 * host activity forwards its lifecycle, focus, key and permission events here; these keep the
 * screen immersive, resume purchases and anti-addiction, and make a quick double back press exit
 * the app. Ad calls go to the ads wrapper. aboutMe and showPolicy fetch policy HTML over Http and
 * show it in dialogs, and showPolicy reports completion through onPolicyDidClosed.
 */
package garlerix.delegate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import garlerix.ads.GarleRixAdsWrapper;
import garlerix.ads.GarleRixAdsWrapper.AdsInfo;
import garlerix.ads.GarleRixAdsWrapper.PlacementInfo;
import garlerix.ads.GarleRixAdsWrapperListener;
import garlerix.pay.qonversion.GarleRixQonversionWrapper;
import garlerix.pay.qonversion.GarleRixQonversionWrapper.Pay;
import garlerix.pay.qonversion.GarleRixQonversionWrapperListener;
import garlerix.share.GarleRixShareSDKWrapper;
import garlerix.share.GarleRixShareSDKWrapperListener;
import garlerix.utils.AboutMeDialog;
import garlerix.utils.Helper;
import garlerix.utils.Http;
import garlerix.utils.PrivacyPolicyDialog;
import garlerix.utils.SimpleAntiAddiction;

public class GarleRixDelegate {

    /**
     * Assigned inside the runnable that initializeSDK posts to the UI thread. Until that runnable
     * has run, this is null, so displayAds and isPlacementReady must wait for it.
     */
    private GarleRixAdsWrapper mGarleRixAdsWrapper = null;
    private GarleRixShareSDKWrapper mGarleRixShareSDKWrapper = null;
    /**
     * Passed unchanged to GarleRixAdsWrapper.Initialize.
     */
    private List<PlacementInfo> mPlacementList = null;
    private Pay mPay = null;
    /**
     * Created only when Helper reports simplified Chinese; otherwise it stays null, which onResume
     * checks for.
     */
    private SimpleAntiAddiction mSimpleAntiAddiction = null;
    /**
     * Assigned synchronously in initializeSDK, unlike the share and ads wrappers. restore and
     * purchase do nothing while it is null.
     */
    private GarleRixQonversionWrapper mGarleRixQonversionWrapper = null;
    /**
     * Every window and dialog call in this class goes through this activity.
     */
    private Activity activity = null;
    private static final int REQUEST_CODE = 7722;
    private OnResultCallback mCallback;

    final static String TAG = "GarleRixTapTapPolicy";

    /**
     * Static, so the value from setSceneId is shared by all delegate instances.
     */
    public static int sceneId;

    public interface OnResultCallback
    {
        void onInitializeSDK();

        void onInitializeAds();

        void onDisplayOpenAds();

        void onPolicyDidClosed();

        void onCreateAdsInPlacement(AdsInfo adsInfo, PlacementInfo placementInfo, GarleRixAdsWrapper wrapper);

        void onRewardAdsClosed(String placementName, boolean rewarded);

        void onPurchase(String data);

        void onRestore(String data);
    }

    /**
     * Each call builds a new delegate. No SDK is started until initializeSDK is called.
     */
    public static GarleRixDelegate initialize(Activity activity, List<PlacementInfo> placementList, Pay pPay, OnResultCallback callback) {
        GarleRixDelegate inst = new GarleRixDelegate();
        inst.init(activity, placementList, pPay, callback);
        return inst;
    }

    /**
     * On API 28 and above, the window may draw into the short-edge display cutout; older versions
     * keep the default layout.
     */
    void init(Activity activity, List<PlacementInfo> placementList, Pay pPay, OnResultCallback callback)
    {
        this.activity = activity;
        mPlacementList = placementList;
        mPay = pPay;
        mCallback = callback;
        //设置异形
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    /**
     * Sticky immersive mode hides the status and navigation bars. A swipe shows them for a moment,
     * and then they hide again.
     */
    public void onStart() {
        // 隐藏虚拟按键，并且全屏
        View decorView = activity.getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }
    /**
     * Only the wrappers that were actually created get resumed.
     */
    public void onResume() {
        if(mGarleRixQonversionWrapper!=null)
        {
            mGarleRixQonversionWrapper.resume();
        }
        if(mSimpleAntiAddiction!=null)
        {
            mSimpleAntiAddiction.onResume();
        }
    }
    public void onPause() {
    }
    public void onStop() {
    }
    public void onDestroy() {
    }

    /**
     * Re-applies the immersive flags each time the window regains focus. This set also includes
     * LAYOUT_FULLSCREEN, which onStart and hideBar leave out.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        // 隐藏虚拟按键，并且全屏
        View decorView = activity.getWindow().getDecorView();
        if (hasFocus) {
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG,"onActivityResult("+requestCode+","+resultCode+","+ data);
    }

    static int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 2019;

    /**
     * An empty grantResults array, from a cancelled request, fails the length check and falls to
     * the else branch.
     */
    public void onRequestPermissionsResult(int requestCode,
            String[] permissions, int[] grantResults) {
        // if request is cancelled, the result arrays are empty.
        if(REQUEST_CODE==requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
            }
            else
            {
            }
        }
        if( MY_PERMISSIONS_REQUEST_READ_CONTACTS == requestCode)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
            }
            else
            {
            }
        }
    }

    /**
     * Consumes BACK and handles it in onBackPressed; any other key returns false and is left to
     * the caller.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return false;
    }

    /**
     * Time in milliseconds of the back press that armed exit; 0 means none yet.
     */
    long exitTime = 0;

    /**
     * A second press within 1000 ms of the arming press exits the process. Example: presses at
     * t=5000 and t=5600 (600 ms apart) exit, while t=5000 then t=6200 only re-arms with
     * exitTime=6200. The first press always arms because exitTime starts at 0.
     */
    public void onBackPressed() {
        if (System.currentTimeMillis() - exitTime > 1000) {
            exitTime = System.currentTimeMillis();
        } else {
            System.exit(0);
        }
    }
    /**
     * onInitializeSDK fires on the calling thread before any wrapper exists. The share,
     * anti-addiction and ads wrappers are built later in a UI-thread runnable. The Qonversion
     * wrapper is built right away on the calling thread.
     */
    public void initializeSDK()
    {
        // The Helper validity check runs before anything else starts.
        Helper.CheckValid("2024-10-1");

        mCallback.onInitializeSDK();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mGarleRixShareSDKWrapper = GarleRixShareSDKWrapper.Initialize(activity, new GarleRixShareSDKWrapperListener() {
                    @Override
                    public void OnRequestStoragePermission() {
                    }
                });
                // Anti-addiction is only set up for simplified-Chinese users, and no listener is
                // passed.
                if(isSimpleChinese())
                {
                    mSimpleAntiAddiction = SimpleAntiAddiction.InitializeWithTip(activity,null);
                }

                //广告
                mGarleRixAdsWrapper = GarleRixAdsWrapper.Initialize(activity, mPlacementList, new GarleRixAdsWrapperListener() {
                    // The ads wrapper's OnInitializeSDK reaches the host as onInitializeAds,
                    // separate from the onInitializeSDK sent earlier. The other ad events pass
                    // through with their arguments unchanged.
                    @Override
                    public void OnInitializeSDK() {
                        mCallback.onInitializeAds();
                    }

                    @Override
                    public void OnCreateAdsInPlacement(AdsInfo adsInfo, PlacementInfo placementInfo, GarleRixAdsWrapper wrapper) {
                        mCallback.onCreateAdsInPlacement(adsInfo, placementInfo, wrapper);
                    }
                    @Override
                    public void OnDisplayOpenAds() {
                        mCallback.onDisplayOpenAds();
                    }

                    @Override
                    public void OnRewardAdsClosed(String placementName, boolean rewarded) {
                        mCallback.onRewardAdsClosed(placementName,rewarded);
                    }
                });
            }
        });
        // Purchase and restore results arrive as strings and go to the host unchanged.
        mGarleRixQonversionWrapper = GarleRixQonversionWrapper.Initialize(activity, mPay, new GarleRixQonversionWrapperListener() {
            @Override
            public void OnPurchase(String result) {
                mCallback.onPurchase(result);
            }

            @Override
            public void OnRestore(String result) {
                mCallback.onRestore(result);
            }
        });
    }
    public void setSceneId(int scene) {
        sceneId = scene;
    }

    public boolean isSimpleChinese() {
        return Helper.isSimpleChinese();
    }
    public boolean isTraditionChinese() {
        return Helper.isTraditionalChinese();
    }
    /**
     * Fixed at false in this code.
     */
    public boolean isNoAdsVersion() {
        return false;
    }

    public void restore() {
        if(mGarleRixQonversionWrapper !=null)
        {
            mGarleRixQonversionWrapper.restore();
        }
    }
    public void purchase() {
        if(mGarleRixQonversionWrapper !=null)
        {
            mGarleRixQonversionWrapper.purchase();
        }
    }
    /**
     * Uses the share wrapper built in initializeSDK's UI runnable, which is null until that
     * runnable has run.
     */
    public void shareContent(int type, String url) {
        mGarleRixShareSDKWrapper.shareContent(type,url);
    }
    public boolean displayAds(String placement) {
        return mGarleRixAdsWrapper.displayAds(placement);
    }
    public boolean isPlacementReady(String placement) {
        return mGarleRixAdsWrapper.isPlacementReady(placement);
    }

    public void reportScore(int score) {
    }
    public void reportScore2(int score) {
    }
    public void showBanner(int position) {
    }
    /**
     * Posts the same flags as onStart to the UI thread, so it can be called from any thread.
     */
    public void hideBar() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 隐藏虚拟按键，并且全屏
                View decorView = activity.getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        });
    }

    /**
     * Chooses the about page by simplified-Chinese locale and sets a contact line. When the
     * dialog's privacy-policy action fires, the policy page is fetched and shown in a
     * PrivacyPolicyDialog; if the fetch fails, a fixed localized message is shown instead.
     */
    public void aboutMe() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String url = "";
                if(Helper.isSimpleChinese())
                {
                    url = "http://www.gamedev.example/cn/pages/aboutme_taptap.html";
                }
                else
                {
                    url = "http://www.gamedev.example/en/pages/aboutme.html";
                }
                AboutMeDialog dialog = new AboutMeDialog(activity,url);
                dialog.setContact("邮箱：support@gamedev.example");
                dialog.setOnResultCallback(new AboutMeDialog.OnResultCallback() {
                    @Override
                    public void onPrivatePolicy() {
                        Map<String, String> headers = new TreeMap<String, String>();
                        headers.put("Content-Type", "text/html");
                        {
                            // Both Http callbacks move to the UI thread before creating a dialog.
                            Http http = Http.initialize(headers, new Http.OnRequestCallback() {
                                @Override
                                public void onSucceed(final String content) {
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity,content,1);
                                            dialog.show();
                                        }
                                    });
                                }

                                @Override
                                public void onFailed(final String content) {
                                    activity.runOnUiThread(new Runnable() {
                                        // English text by default; it is replaced inside run when
                                        // the locale is simplified Chinese.
                                        String html = "<html><head>Sorry, Server does not respone, please try it latter</head></html>";
                                        @Override
                                        public void run() {
                                            if(isSimpleChinese())
                                            {
                                                html = "<html><head>抱歉，服务器无响应，请稍后再试</head></html>";
                                            }
                                            PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity,html,1);
                                            dialog.show();
                                        }
                                    });
                                }
                            });
                            if(Helper.isSimpleChinese())
                            {
                                http.get("https://www.gamedev.example/cn/pages/privatepolicy.html");
                            }
                            else
                            {
                                http.get("https://www.gamedev.example/en/pages/privatepolicy.html");
                            }
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });
                dialog.show();
            }
        });
    }

    public void more() {
         Helper.more(activity);
    }

    public boolean isConnectedInternet(){
        return Helper.isConnectedInternet();
    }

    /**
     * Only simplified-Chinese users see the fetched policy. Everyone else gets onPolicyDidClosed
     * posted to the UI thread at once.
     */
    public void showPolicy(String policyUrl) {
        if(this.isSimpleChinese()) {
            Map<String, String> headers = new TreeMap<String, String>();
            headers.put("Content-Type", "text/html");
            {
                Http http = Http.initialize(headers, new Http.OnRequestCallback() {
                    @Override
                    public void onSucceed(final String content) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The dialog cannot be dismissed by back or an outside touch.
                                // Confirming reports onPolicyDidClosed, and declining exits the
                                // process.
                                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity,content,0);
                                dialog.setOnResultCallback(new PrivacyPolicyDialog.OnResultCallback() {
                                    @Override
                                    public void onConfirm() {
                                        mCallback.onPolicyDidClosed();
                                    }

                                    @Override
                                    public void onCancel() {
                                        System.exit(0);
                                    }
                                });
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        });
                    }

                    // onPolicyDidClosed is posted before the error dialog, so confirming that
                    // dialog only closes it.
                    @Override
                    public void onFailed(final String content) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mCallback.onPolicyDidClosed();
                            }
                        });
                        activity.runOnUiThread(new Runnable() {
                            String html = "<html><head>Sorry，the server does not respone,please try it latter.</head></html>";
                            @Override
                            public void run() {
                                if(isSimpleChinese())
                                {
                                    html = "<html><head>抱歉，服务器无响应,请检查你的网络或者稍后再试。</head></html>";
                                }
                                // Also cannot be dismissed. Confirming only closes it, since the
                                // host was already told; declining exits the process.
                                PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity,html,-1);
                                dialog.setOnResultCallback(new PrivacyPolicyDialog.OnResultCallback() {
                                    @Override
                                    public void onConfirm() {
                                    }

                                    @Override
                                    public void onCancel() {
                                        System.exit(0);
                                    }
                                });
                                dialog.setCancelable(false);
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                            }
                        });
                    }
                });
                if(Helper.isSimpleChinese())
                {
                    http.get("https://www.gamedev.example/cn/pages/privatepolicy.html");
                }
                else
                {
                    http.get("https://www.gamedev.example/en/pages/privatepolicy.html");
                }
            }
        }
        else{
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mCallback.onPolicyDidClosed();
                }
            });
        }
    }

    /**
     * Helper.getChannelId is called twice, once for the log and once for the returned value.
     */
    public int getChannelId(){
        Log.d(TAG,"getChannelId = " + Helper.getChannelId(activity.getBaseContext()));
        return Helper.getChannelId(this.activity.getBaseContext());
    }
}
