// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.common;

import com.tradplus.ads.base.network.response.ConfigResponse;

public class NetworkSourceManager {
    public static double getNetworkValue(ConfigResponse.WaterfallBean source) {
        return source == null ? 0.0 : source.getEcpm();
    }
}
