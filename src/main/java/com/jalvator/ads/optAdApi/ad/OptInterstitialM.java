package com.jalvator.ads.optAdApi.ad;

import app.remoteconfig.AdStaticRegistry;

import java.util.LinkedHashMap;

public class OptInterstitialM extends OptInterstitial {
    /**
     * Sets up the same placement as OptInterstitial before the registry access.
     */
    public OptInterstitialM(String placementId, String name) {
        super(placementId);
        // Touches the registry so its class is initialized.
        LinkedHashMap registry = AdStaticRegistry.entries;
    }
}
