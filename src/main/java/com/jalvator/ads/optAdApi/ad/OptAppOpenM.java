package com.jalvator.ads.optAdApi.ad;

import app.remoteconfig.AdStaticRegistry;

import java.util.LinkedHashMap;

/**
 * Same as OptAppOpen; construction only adds the registry read, whose local is never used.
 */
public class OptAppOpenM extends OptAppOpen {

    /**
     * 第二个参数不使用
     *
     * @param placementId
     * @param o
     */
    public OptAppOpenM(String placementId, String o) {
        super(placementId);
        // reading the registry makes sure its static state is initialised
        LinkedHashMap registry = AdStaticRegistry.entries;
    }

}
