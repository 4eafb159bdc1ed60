/*
 * Subclass of OptNative whose constructor also takes a layout id; it inherits all loading and
 * showing.
 */
package com.jalvator.ads.optAdApi.ad;

import remoteconfig.NativeLayoutStore;

import java.util.LinkedHashMap;

public class OptNativeM extends OptNative {
    public OptNativeM(String placementId, String layoutId) {
        super(placementId);
        LinkedHashMap layouts = NativeLayoutStore.layoutMap;
    }
}
