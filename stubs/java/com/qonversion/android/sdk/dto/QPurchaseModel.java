/*
 * Stand-in for the Qonversion billing SDK (billing is not rebuilt here): only what
 * garlerix.pay.qonversion calls. The store account it stands for has paid for nothing, so a
 * purchase is cancelled and a restore or check finds no active entitlement; the remove-ads
 * entitlement carries the id of the product that grants it.
 */
package com.qonversion.android.sdk.dto;

public class QPurchaseModel {
    public final String productId;

    public QPurchaseModel(String productId) {
        this.productId = productId;
    }
}
