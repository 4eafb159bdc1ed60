// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.out;

/** A placeholder campaign: text only, no image or icon URL. */
public class Campaign {
    public String getAppName() { return "Ad"; }

    public String getAppDesc() { return ""; }

    public String getAdCall() { return ""; }

    public String getImageUrl() { return ""; }

    public String getIconUrl() { return ""; }

    public int getAdchoiceSizeWidth() { return 0; }

    public int getAdchoiceSizeHeight() { return 0; }
}
