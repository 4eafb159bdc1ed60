// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open.banner;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tradplus.ads.open.LoadAdEveryLayerListener;
import com.tradplus.ads.open.TPStub;

import java.util.Map;

/** A banner view that shows a plain "Ad" text once loaded and shown. */
public class TPBanner extends FrameLayout {
    private BannerAdListener listener;
    private LoadAdEveryLayerListener allAdLoadListener;
    private String adUnitId;
    private boolean ready;
    private boolean autoShow = true;

    public TPBanner(Context context) {
        super(context);
    }

    public void setAdListener(BannerAdListener listener) { this.listener = listener; }

    public void setAllAdLoadListener(LoadAdEveryLayerListener listener) { allAdLoadListener = listener; }

    public void setAutoLoadCallback(boolean auto) {}

    public void setCustomParams(Map<String, Object> params) {}

    public void setDefaultConfig(String adUnitId, String config) {}

    public void closeAutoShow() { autoShow = false; }

    public boolean isReady() { return ready; }

    public void loadAd(String adUnitId) {
        this.adUnitId = adUnitId;
        TPStub.post(() -> {
            ready = true;
            if (listener != null) listener.onAdLoaded(TPStub.info(adUnitId));
            if (allAdLoadListener != null) allAdLoadListener.onAdAllLoaded(true);
            if (autoShow) showAd();
        });
    }

    public void showAd() {
        if (!ready) return;
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (listener != null) listener.onAdImpression(TPStub.info(adUnitId));
    }

    public void onDestroy() {
        listener = null;
        removeAllViews();
    }
}
