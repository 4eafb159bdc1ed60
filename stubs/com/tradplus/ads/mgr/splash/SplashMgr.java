// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.mgr.splash;

import com.tradplus.ads.core.track.LoadAdListener;

/** Holds the unit id (g) and the internal load listener (p) that the app rewires by reflection. */
public class SplashMgr {
    private final String g;
    private LoadAdListener p = new LoadAdListener() {};

    public SplashMgr(String adUnitId) { g = adUnitId; }
}
