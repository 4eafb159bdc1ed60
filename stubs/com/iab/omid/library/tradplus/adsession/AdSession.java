// Stand-in for the Open Measurement SDK's ad session as bundled by TradPlus (not served): no members are called.
package com.iab.omid.library.tradplus.adsession;

public class AdSession {
}
