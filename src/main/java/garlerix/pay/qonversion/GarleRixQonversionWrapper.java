/*
 * Starts Qonversion once and then buys, restores and checks a single product. The same
 * removeAdsSku string is the id passed to purchase and the key looked up in the entitlements map.
 * Each result reaches the listener as a string that is "Succeed" when that entitlement is active,
 * and otherwise a status or the SDK's error description. Initialize must run before purchase,
 * restore or resume, since those use the shared Qonversion instance it sets up.
 */
package garlerix.pay.qonversion;

import android.app.Activity;
import android.util.Log;

import com.qonversion.android.sdk.Qonversion;
import com.qonversion.android.sdk.QonversionConfig;
import com.qonversion.android.sdk.dto.QLaunchMode;
import com.qonversion.android.sdk.dto.QPurchaseModel;
import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.dto.entitlements.QEntitlement;
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback;

import java.util.Map;

/**
 * Buys and restores the remove-ads product through Qonversion. The remove-ads entitlement carries
 * the product's id; a result is "Succeed" only when that entitlement is active.
 */
public class GarleRixQonversionWrapper {
    private static String TAG = "GarleRixQonversion";

    /**
     * Configuration: the project key used at initialization and the product and entitlement id of
     * remove-ads.
     */
    public static class Pay {
        public String qonversionKey;
        public String removeAdsSku;
    }

    private Activity activity;
    private Pay pay;
    private GarleRixQonversionWrapperListener listener;

    public static GarleRixQonversionWrapper Initialize(Activity activity, Pay pay, GarleRixQonversionWrapperListener listener) {
        // Must precede any getSharedInstance call.
        Qonversion.initialize(new QonversionConfig.Builder(activity, pay.qonversionKey, QLaunchMode.SubscriptionManagement).build());
        GarleRixQonversionWrapper wrapper = new GarleRixQonversionWrapper();
        wrapper.activity = activity;
        wrapper.pay = pay;
        wrapper.listener = listener;
        return wrapper;
    }

    /**
     * A missing key and an inactive entitlement both give false. For example, a map with no
     * removeAdsSku entry gives false.
     */
    boolean isRemoveAdsActive(Map<String, QEntitlement> entitlements) {
        QEntitlement removeAds = entitlements.get(pay.removeAdsSku);
        return removeAds != null && removeAds.isActive();
    }

    public void purchase() {
        Qonversion.getSharedInstance().purchase(activity, new QPurchaseModel(pay.removeAdsSku), new QonversionEntitlementsCallback() {
            @Override
            public void onSuccess(Map<String, QEntitlement> entitlements) {
                // A successful call without the active entitlement is still reported as "Failed".
                listener.OnPurchase(isRemoveAdsActive(entitlements) ? "Succeed" : "Failed");
            }

            @Override
            public void onError(QonversionError error) {
                Log.d(TAG, "purchase: " + error.getDescription());
                // The error text becomes the result string, so the listener sees something other
                // than "Succeed".
                listener.OnPurchase(error.getDescription());
            }
        });
    }

    public void restore() {
        Qonversion.getSharedInstance().restore(new QonversionEntitlementsCallback() {
            @Override
            public void onSuccess(Map<String, QEntitlement> entitlements) {
                // Restore uses its own wording for the no-entitlement case: "Nothing to restore".
                listener.OnRestore(isRemoveAdsActive(entitlements) ? "Succeed" : "Nothing to restore");
            }

            @Override
            public void onError(QonversionError error) {
                Log.d(TAG, "restore: " + error.getDescription());
                listener.OnRestore(error.getDescription());
            }
        });
    }

    /** When the game comes back: an active remove-ads is reported as a restore, nothing else is. */
    public void resume() {
        Qonversion.getSharedInstance().checkEntitlements(new QonversionEntitlementsCallback() {
            @Override
            public void onSuccess(Map<String, QEntitlement> entitlements) {
                if (isRemoveAdsActive(entitlements)) {
                    // Only the active case reaches the listener; an inactive or missing
                    // entitlement stays silent.
                    listener.OnRestore("Succeed");
                }
            }

            @Override
            public void onError(QonversionError error) {
                // Errors are only logged here, so the listener hears nothing.
                Log.d(TAG, "resume: " + error.getDescription());
            }
        });
    }
}
