// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.bean;

public class MixAdInfo {
    private String adUnitId;
    private double ecpm;

    public String getAdUnitId() { return adUnitId; }

    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public double getEcpm() { return ecpm; }

    public void setEcpm(double ecpm) { this.ecpm = ecpm; }
}
