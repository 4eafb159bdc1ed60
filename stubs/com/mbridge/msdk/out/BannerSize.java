// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.out;

public class BannerSize {
    public static final int STANDARD_TYPE = 4;

    private final int width;
    private final int height;

    /** The standard type is 320x50; other types use the given size. */
    public BannerSize(int type, int width, int height) {
        this.width = type == STANDARD_TYPE ? 320 : width;
        this.height = type == STANDARD_TYPE ? 50 : height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
