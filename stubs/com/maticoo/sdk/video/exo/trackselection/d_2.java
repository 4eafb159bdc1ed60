// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.trackselection.d_2), a comparison that the app's merged comparators reach; every pair compares equal here.
package com.maticoo.sdk.video.exo.trackselection;

import com.maticoo.sdk.video.exo.M;

public class d_2 {
    public static int a(M first, M second) {
        return 0;
    }
}
