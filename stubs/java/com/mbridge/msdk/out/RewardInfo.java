/*
 * Stand-in for the MBridge (Mintegral) SDK (ad services are not rebuilt here): only what
 * garlerix.ads.mintegrate calls. A load makes the ad ready; a show of a ready ad reports shown, then
 * closed, and leaves it not ready; a show of an ad that is not ready reports a show failure.
 */
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    public boolean isCompleteView() {
        return completeView;
    }

    @Override
    public String toString() {
        return "RewardInfo{completeView=" + completeView + "}";
    }
}
