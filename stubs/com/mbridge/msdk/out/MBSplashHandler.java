// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Loads a placeholder splash; a show puts a plain "Ad" text in the container and dismisses it. */
public class MBSplashHandler {
    private final MBridgeIds ids;
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;

    public MBSplashHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setLoadTimeOut(long seconds) {}

    public void setSplashLoadListener(MBSplashLoadListener listener) { loadListener = listener; }

    public void setSplashShowListener(MBSplashShowListener listener) { showListener = listener; }

    public void setLogoView(View view, int width, int height) {}

    public void preLoad() {
        MBStub.post(() -> {
            ready = true;
            if (loadListener != null) loadListener.onLoadSuccessed(ids, 1);
        });
    }

    public void preLoadByToken(String token) { preLoad(); }

    public boolean isReady() { return ready; }

    public boolean isReady(String token) { return ready; }

    public void show(ViewGroup container) {
        if (showListener == null) return;
        if (!ready || container == null) {
            showListener.onShowFailed(ids, "not ready");
            return;
        }
        ready = false;
        TextView placeholder = new TextView(container.getContext());
        placeholder.setText("Ad");
        container.addView(placeholder);
        showListener.onShowSuccessed(ids);
        container.removeView(placeholder);
        showListener.onDismiss(ids, 1);
    }

    public void show(ViewGroup container, String token) { show(container); }

    public void onDestroy() {
        loadListener = null;
        showListener = null;
    }
}
