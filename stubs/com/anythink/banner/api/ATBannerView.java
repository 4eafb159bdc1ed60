// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.banner.api;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATStub;

import java.util.Map;

/** A banner that shows a plain "Ad" text once loaded. */
public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;
    private ATAdSourceStatusListener sourceListener;
    private boolean ready;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) { this.placementId = placementId; }

    public void setLocalExtra(Map<String, Object> extra) {}

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) { sourceListener = listener; }

    public void setBannerAdListener(ATBannerListener listener) { this.listener = listener; }

    public ATAdStatusInfo checkAdStatus() { return new ATAdStatusInfo(ready, ready ? new ATAdInfo(placementId) : null); }

    public void loadAd() {
        ATStub.post(() -> {
            ATAdInfo info = new ATAdInfo(placementId);
            if (sourceListener != null) {
                sourceListener.onAdSourceAttempt(info);
                sourceListener.onAdSourceLoadFilled(info);
            }
            removeAllViews();
            TextView placeholder = new TextView(getContext());
            placeholder.setText("Ad");
            placeholder.setGravity(Gravity.CENTER);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            ready = true;
            if (listener != null) listener.onBannerLoaded();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ready && listener != null) listener.onBannerShow(new ATAdInfo(placementId));
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
