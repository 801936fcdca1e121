/*
 * Stand-in for the MBridge (Mintegral) SDK (ad services are not rebuilt here): only what
 * garlerix.ads.mintegrate calls. A load makes the ad ready; a show of a ready ad reports shown, then
 * closed, and leaves it not ready; a show of an ad that is not ready reports a show failure.
 */
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready = false;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        listener.onLoadCampaignSuccess(ids);
        listener.onResourceLoadSuccess(ids);
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(ids, "interstitial is not ready");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onAdClose(ids, new RewardInfo(false));
    }
}
