// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.extractor.mp3.d_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.extractor.mp3;

public class d_2 {
    public static com.maticoo.sdk.video.exo.extractor.q_2[] b() { return new com.maticoo.sdk.video.exo.extractor.q_2[0]; }
}
