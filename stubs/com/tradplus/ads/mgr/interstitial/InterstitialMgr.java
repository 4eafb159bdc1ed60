// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.mgr.interstitial;

import com.tradplus.ads.core.track.LoadAdListener;

/** Holds the unit id (h) and the internal load listener (p) that the app rewires by reflection. */
public class InterstitialMgr {
    private final String h;
    private LoadAdListener p = new LoadAdListener() {};

    public InterstitialMgr(String adUnitId) { h = adUnitId; }

    /** An internal callback of the SDK that the app's merged runnables reach; nothing to do here. */
    public static void j(InterstitialMgr mgr) { }
}
