// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.extractor.mp4.r), a function the app's merged ad helper calls; it gives nothing here.
package com.maticoo.sdk.video.exo.extractor.mp4;

public class r {
    public static Object a(x value) {
        return null;
    }
}
