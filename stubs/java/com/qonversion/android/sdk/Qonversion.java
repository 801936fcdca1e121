/*
 * Stand-in for the Qonversion billing SDK (billing is not rebuilt here): only what
 * garlerix.pay.qonversion calls. The store account it stands for has paid for nothing, so a
 * purchase is cancelled and a restore or check finds no active entitlement; the remove-ads
 * entitlement carries the id of the product that grants it.
 * Only test code switches it to paid, by putting product ids into paidProducts.
 */
package com.qonversion.android.sdk;

import android.app.Activity;

import com.qonversion.android.sdk.dto.QPurchaseModel;
import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.dto.entitlements.QEntitlement;
import com.qonversion.android.sdk.listeners.QonversionEntitlementsCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Qonversion {
    private static Qonversion sharedInstance;
    private static final Set<String> paidProducts = new HashSet<>();

    private Qonversion() {
    }

    public static Qonversion initialize(QonversionConfig config) {
        sharedInstance = new Qonversion();
        return sharedInstance;
    }

    public static Qonversion getSharedInstance() {
        if (sharedInstance == null) {
            throw new IllegalStateException("Qonversion has not been initialized");
        }
        return sharedInstance;
    }

    public void purchase(Activity context, QPurchaseModel purchaseModel, QonversionEntitlementsCallback callback) {
        if (paidProducts.contains(purchaseModel.productId)) {
            callback.onSuccess(entitlements());
        } else {
            callback.onError(new QonversionError("The user cancelled the purchase"));
        }
    }

    public void restore(QonversionEntitlementsCallback callback) {
        callback.onSuccess(entitlements());
    }

    public void checkEntitlements(QonversionEntitlementsCallback callback) {
        callback.onSuccess(entitlements());
    }

    private static Map<String, QEntitlement> entitlements() {
        Map<String, QEntitlement> entitlements = new HashMap<>();
        for (String productId : paidProducts) {
            entitlements.put(productId, new QEntitlement(true));
        }
        return entitlements;
    }
}
