// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.TPAdBase;
import com.tradplus.ads.open.TPStub;

/** A placeholder native ad, rendered by the app's render with placeholder assets. */
public class TPNative extends TPAdBase {
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) { super(adUnitId); }

    public void setAdListener(NativeAdListener listener) { this.listener = listener; }

    public void loadAd() {
        load(() -> { if (listener != null) listener.onAdLoaded(TPStub.info(adUnitId), new TPBaseAd()); });
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        if (!ready) return;
        render.createAdLayoutView();
        ViewGroup view = render.renderAdView(new TPNativeAdView());
        if (view != null && view.getParent() == null) container.addView(view);
        if (listener != null) listener.onAdImpression(TPStub.info(adUnitId));
    }

    public void onDestroy() { listener = null; }
}
