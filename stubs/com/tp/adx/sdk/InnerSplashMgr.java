// Stand-in for TradPlus ADX's splash ad manager (com.tp.adx.sdk), which no registry serves: the fields and steps the app's impression check reads; it loads nothing.
package com.tp.adx.sdk;

import android.view.ViewGroup;
import com.iab.omid.library.tradplus.adsession.AdSession;
import com.tp.adx.sdk.bean.TPNativeInfo;
import com.tp.vast.VastVideoConfig;

public class InnerSplashMgr {
    public interface ShowTracker {
        void sendShowEndAd(int type);
    }

    public interface ImpressionListener {
        void onAdImpression();
    }

    public TPNativeInfo q;
    public Object m;
    public int C;
    public ViewGroup B;
    public AdSession k;
    public ShowTracker n;
    public Object o;
    public ImpressionListener e;

    /** Checks the impression again later; nothing is scheduled here. */
    public void a(ViewGroup adView) {
    }

    public VastVideoConfig d() {
        return null;
    }
}
