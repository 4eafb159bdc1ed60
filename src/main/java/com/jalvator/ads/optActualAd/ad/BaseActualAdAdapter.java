package com.jalvator.ads.optActualAd.ad;

/**
 * Base of the adapters that load one ad platform's ads (one instance per platform, see
 * AdapterCache).
 */
public abstract class BaseActualAdAdapter {
    /** The platform's client-bidding settings; null when the platform does not bid on the client. */
    public BaseBidConfig getBaseBidConfig() {
        return null;
    }
}
