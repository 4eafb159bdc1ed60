// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.common;

import android.widget.ImageView;

/** Loads nothing: there is no network here, so the view keeps what it shows. */
public class TPImageLoader {
    private static final TPImageLoader INSTANCE = new TPImageLoader();

    public static TPImageLoader getInstance() { return INSTANCE; }

    public void loadImage(ImageView view, String url) {}
}
