// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.trackselection.l_2), a comparison of track lists that the app's merged comparators reach; every pair compares equal here.
package com.maticoo.sdk.video.exo.trackselection;

public class l_2 {
    public static int a(java.util.List first, java.util.List second) {
        return 0;
    }
}
