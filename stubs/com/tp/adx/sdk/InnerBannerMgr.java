// Stand-in for TradPlus ADX's banner ad manager (com.tp.adx.sdk), which no registry serves: only the views the app's MRAID setup reads; it loads nothing.
package com.tp.adx.sdk;

import android.view.View;

public class InnerBannerMgr {
    /** The banner's container view; null while no banner is shown. */
    public View h;
    /** The view that renders the creative, an MRAID web view for rich-media ads. */
    public View i;
    /** The payload whose impression rules apply. */
    public Object r;
    /** The banner's size in dp. */
    public Size t;
    /** How many checks in a row found the banner visible. */
    public int D;

    /** The width and height of a banner. */
    public static class Size {
        public int w;
        public int h;
    }

    /** Whether the view is shown on screen at the given size. */
    public static boolean a(View view, Size size) {
        return view.isShown();
    }

    /** Checks the impression again later; nothing is scheduled here. */
    public void c() {
    }

    /** Reports the impression; nothing is sent here. */
    public void g() {
    }
}
