// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.network.response;

public class ConfigResponse {
    public static class WaterfallBean {
        private String id;
        private double ecpm;

        public String getId() { return id; }

        public void setId(String id) { this.id = id; }

        public double getEcpm() { return ecpm; }

        public void setEcpm(double ecpm) { this.ecpm = ecpm; }
    }
}
