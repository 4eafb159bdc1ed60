// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: no network.
package com.tp.vast;

public class VastManager {
    public static String getVastNetworkMediaUrl(VastVideoConfig config) {
        return config == null ? null : config.getNetworkMediaFileUrl();
    }
}
