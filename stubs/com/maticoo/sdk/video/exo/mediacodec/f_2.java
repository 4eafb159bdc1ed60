// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.mediacodec.f_2) that the app's merged runnables reach: its hand-off does nothing here.
package com.maticoo.sdk.video.exo.mediacodec;

public class f_2 {
    public void b() {
    }
}
