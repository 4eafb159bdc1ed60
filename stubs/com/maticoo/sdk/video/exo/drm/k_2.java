// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.drm.k_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.drm;

public class k_2 {
    public static void a(e_2 target) { }
}
