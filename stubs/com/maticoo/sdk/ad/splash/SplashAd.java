// Stand-in for the Maticoo SDK (com.maticoo.sdk), which no registry serves: no network, plain placeholder ads.
package com.maticoo.sdk.ad.splash;

import android.os.Handler;
import android.os.Looper;

import com.maticoo.sdk.ad.utils.error.Error;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Placeholder splash ads keyed by placement id: a load succeeds, a show is displayed and closed at once. */
public class SplashAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, SplashAdListener> LISTENERS = new HashMap<>();
    private static final Set<String> READY = new HashSet<>();

    public static void setAdListener(String placementId, SplashAdListener listener) { LISTENERS.put(placementId, listener); }

    public static void setLocalExtra(String placementId, Map<String, Object> extra) {}

    public static void loadAd(String placementId) {
        MAIN.post(() -> {
            READY.add(placementId);
            SplashAdListener listener = LISTENERS.get(placementId);
            if (listener != null) listener.onAdLoadSuccess(placementId);
        });
    }

    public static void loadAd(String placementId, String payload) { loadAd(placementId); }

    public static boolean isReady(String placementId) { return READY.contains(placementId); }

    public static void showAd(String placementId) {
        SplashAdListener listener = LISTENERS.get(placementId);
        if (listener == null) return;
        if (!READY.remove(placementId)) {
            listener.onAdDisplayFailed(placementId, new Error(-1, "not ready"));
            return;
        }
        listener.onAdDisplayed(placementId);
        listener.onAdClosed(placementId);
    }
}
