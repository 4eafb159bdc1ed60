// Stand-in for an internal class of the TradPlus ad SDK (not served) (shrunk name com.tradplus.ads.mgr.AdShareMgr) that the app's merged media3 runnables reach; its members do nothing here.
package com.tradplus.ads.mgr;

public class AdShareMgr {
    public static void c(AdShareMgr target, android.view.ViewGroup container) { }
    public static void b(AdShareMgr target) { }
}
