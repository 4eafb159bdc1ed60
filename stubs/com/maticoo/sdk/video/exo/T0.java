// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.T0) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo;

public class T0 {
    public static l_2 a(android.os.Bundle bundle) { return new l_2(); }
}
