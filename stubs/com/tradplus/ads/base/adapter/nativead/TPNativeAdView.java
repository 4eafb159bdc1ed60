// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.adapter.nativead;

import android.graphics.drawable.Drawable;
import android.view.View;

/** The assets of a native ad; the placeholder has a title only. */
public class TPNativeAdView {
    private String title = "Ad";
    private String subTitle = "";
    private String callToAction = "";
    private String mainImageUrl;
    private String iconImageUrl;
    private Drawable mainImage;
    private Drawable iconImage;
    private View mediaView;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSubTitle() { return subTitle; }

    public String getCallToAction() { return callToAction; }

    public String getMainImageUrl() { return mainImageUrl; }

    public String getIconImageUrl() { return iconImageUrl; }

    public Drawable getMainImage() { return mainImage; }

    public Drawable getIconImage() { return iconImage; }

    public View getMediaView() { return mediaView; }
}
