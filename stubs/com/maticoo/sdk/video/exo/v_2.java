// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.v_2), the supplier body the app's merged callback calls; it supplies nothing here.
package com.maticoo.sdk.video.exo;

public class v_2 {
    public static Object c(android.content.Context context) { return null; }
}
