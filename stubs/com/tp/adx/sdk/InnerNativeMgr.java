// Stand-in for TradPlus ADX's native ad manager (com.tp.adx.sdk), which no registry serves: only the ad-events field the app's impression task reads; it loads nothing.
package com.tp.adx.sdk;

import com.iab.omid.library.tradplus.adsession.AdEvents;

public class InnerNativeMgr {
    /** The open-measurement events of the shown ad; null while no ad is shown. */
    public AdEvents j;
}
