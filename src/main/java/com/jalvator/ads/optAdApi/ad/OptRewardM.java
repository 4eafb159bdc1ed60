package com.jalvator.ads.optAdApi.ad;

import app.remoteconfig.AdStaticRegistry;

import java.util.LinkedHashMap;

public class OptRewardM extends OptReward {
    /**
     * The extra argument is neither stored nor passed to OptReward.
     */
    public OptRewardM(String placementId, String extra) {
        super(placementId);
        // touches the registry so that its static state is initialized
        LinkedHashMap entries = AdStaticRegistry.entries;
    }
}
