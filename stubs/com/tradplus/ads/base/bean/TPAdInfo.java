// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.bean;

import com.tradplus.ads.base.network.response.ConfigResponse;

import java.util.Map;

/** The placeholder ad's info: no network behind it, an ecpm of "0". */
public class TPAdInfo {
    public String tpAdUnitId;
    public String adSourceId = "";
    public String adSourceName = "";
    public String adNetworkId = "0";
    public String ecpm = "0";
    public String ecpmExact = "0";
    public String currencyName = "USD";
    public String ecpmPrecision = "estimated";
    public Map<String, Object> impPaidData;
    public boolean isBiddingNetwork;

    public TPAdInfo() {}

    public TPAdInfo(String adUnitId, ConfigResponse.WaterfallBean source, long ecpm, String msg, boolean succeed) {
        tpAdUnitId = adUnitId;
        if (source != null) adSourceId = source.getId();
        this.ecpm = String.valueOf(ecpm);
    }
}
