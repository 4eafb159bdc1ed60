// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

/** The placeholder ad's info: a custom network, no header bidding, the stand-in's price. */
public class ATAdInfo {
    public static final double PLACEHOLDER_ECPM = 0.01;

    private final String placementId;

    public ATAdInfo(String placementId) { this.placementId = placementId; }

    public String getTopOnPlacementId() { return placementId; }

    public String getPlacementId() { return placementId; }

    public int getNetworkFirmId() { return -1; }

    public String getAdsourceId() { return ""; }

    public double getEcpm() { return PLACEHOLDER_ECPM; }

    public double getPublisherRevenue() { return PLACEHOLDER_ECPM / 1000; }

    public String getCurrency() { return "USD"; }

    public String getEcpmPrecision() { return "estimated"; }

    public int isHeaderBiddingAdsource() { return 0; }

    public Map<String, Object> getExtInfoMap() { return new HashMap<>(); }
}
