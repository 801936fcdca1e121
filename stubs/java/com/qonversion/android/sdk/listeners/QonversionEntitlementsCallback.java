/*
 * Stand-in for the Qonversion billing SDK (billing is not rebuilt here): only what
 * garlerix.pay.qonversion calls. The store account it stands for has paid for nothing, so a
 * purchase is cancelled and a restore or check finds no active entitlement; the remove-ads
 * entitlement carries the id of the product that grants it.
 */
package com.qonversion.android.sdk.listeners;

import com.qonversion.android.sdk.dto.QonversionError;
import com.qonversion.android.sdk.dto.entitlements.QEntitlement;

import java.util.Map;

public interface QonversionEntitlementsCallback {
    void onSuccess(Map<String, QEntitlement> entitlements);

    void onError(QonversionError error);
}
