// Stand-in for an internal class of the TradPlus ad SDK (not served): only the members the app calls.
package com.tradplus.ads.base.common;

public class TPDataCenter {
    public interface OnTPNetworkTypeListener {
        void onResult(int networkType);
    }
}
