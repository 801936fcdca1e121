/*
 * Stand-in for the MBridge (Mintegral) SDK (ad services are not rebuilt here): only what
 * garlerix.ads.mintegrate calls. A load makes the ad ready; a show of a ready ad reports shown, then
 * closed, and leaves it not ready; a show of an ad that is not ready reports a show failure.
 */
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> info = new HashMap<>();
        info.put("appId", appId);
        info.put("appKey", appKey);
        return info;
    }

    public void init(Map<String, String> info, Context context, SDKInitStatusListener listener) {
        if (info.get("appId") == null || info.get("appKey") == null) {
            listener.onInitFail("appId and appKey are required");
        } else {
            listener.onInitSuccess();
        }
    }
}
