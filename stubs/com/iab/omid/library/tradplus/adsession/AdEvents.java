// Stand-in for the Open Measurement SDK's ad events as bundled by TradPlus (not served): nothing is measured here.
package com.iab.omid.library.tradplus.adsession;

public class AdEvents {
    public static AdEvents createAdEvents(AdSession session) {
        return new AdEvents();
    }

    public void loaded() {
    }

    public void impressionOccurred() {
    }
}
