/*
 * Stand-in for the MBridge (Mintegral) SDK (ad services are not rebuilt here): only what
 * garlerix.ads.mintegrate calls. A load makes the ad ready; a show of a ready ad reports shown, then
 * closed, and leaves it not ready; a show of an ad that is not ready reports a show failure.
 * A rewarded video plays to its end (a complete view) before it closes.
 */
package com.mbridge.msdk.out;

import android.content.Context;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready = false;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        ready = true;
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(ids, "reward video is not ready");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo(true));
    }

    public void show(String userId) {
        show();
    }

    public void show(String userId, String extraData) {
        show();
    }
}
