// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.upstream.U), a comparison that the app's merged comparators reach; every pair compares equal here.
package com.maticoo.sdk.video.exo.upstream;

public class U {
    public static int a(T first, T second) {
        return 0;
    }
}
