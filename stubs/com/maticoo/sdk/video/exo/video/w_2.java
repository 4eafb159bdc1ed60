// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.video.w_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.video;

public class w_2 {
    public void d(com.maticoo.sdk.video.exo.decoder.f_2 counters) { }
}
