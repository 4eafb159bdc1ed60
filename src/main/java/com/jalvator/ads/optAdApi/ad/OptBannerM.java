/*
 * Subclass of OptBanner with no behaviour of its own: construction forwards placement and banner
 * type to the parent, then reads the shared static registry.
 */
package com.jalvator.ads.optAdApi.ad;

import com.jalvator.ads.optAdApi.bean.OptBannerType;

import app.remoteconfig.AdStaticRegistry;

import java.util.LinkedHashMap;

public class OptBannerM extends OptBanner {
    public OptBannerM(String placementId, String name, OptBannerType bannerType) {
        super(placementId, bannerType);
        // Touches the registry so its class is initialized.
        LinkedHashMap registry = AdStaticRegistry.entries;
    }
}
