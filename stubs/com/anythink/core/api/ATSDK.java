// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.core.api;

import android.content.Context;

/** Init needs nothing to contact here. */
public class ATSDK {
    public static void init(Context context, String appId, String appKey) {}

    public static void setNetworkLogDebug(boolean debug) {}

    public static void setLocalStrategyAssetPath(Context context, String path) {}

    public static void setFilterNetworkFirmIdList(java.util.List<String> networkFirmIds) {}
}
