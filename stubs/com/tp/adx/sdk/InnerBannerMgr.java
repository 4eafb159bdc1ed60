// Stand-in for TradPlus ADX's banner ad manager (com.tp.adx.sdk), which no registry serves: only the views the app's MRAID setup reads; it loads nothing.
package com.tp.adx.sdk;

import android.view.View;

public class InnerBannerMgr {
    /** The banner's container view; null while no banner is shown. */
    public View h;
    /** The view that renders the creative, an MRAID web view for rich-media ads. */
    public View i;
}
