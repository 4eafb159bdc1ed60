// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.system;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/** Init succeeds at once, with nothing to contact. */
public class MBridgeSDKImpl {
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void setConsentStatus(Context context, int status) {}

    public void setUserPrivateInfoType(Context context, String key, int status) {}

    public void init(Map<String, String> config, Context context) {}

    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        if (listener != null) listener.onInitSuccess();
    }
}
