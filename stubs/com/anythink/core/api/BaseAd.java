// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.core.api;

import java.util.Map;

public class BaseAd {
    private Map<String, Object> networkInfoMap;

    public Map<String, Object> getNetworkInfoMap() { return networkInfoMap; }

    public void setNetworkInfoMap(Map<String, Object> networkInfoMap) { this.networkInfoMap = networkInfoMap; }
}
