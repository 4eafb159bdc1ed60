// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MBNativeHandler {
    private final Map<String, Object> properties;
    private NativeListener.NativeAdListener listener;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.properties = properties;
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) { this.listener = listener; }

    /** Delivers one placeholder campaign. */
    public void load() {
        MBStub.post(() -> {
            if (listener != null) listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
        });
    }

    public void registerView(View view, Campaign campaign) {
        if (listener != null) listener.onLoggingImpression(0);
    }

    public void release() { listener = null; }
}
