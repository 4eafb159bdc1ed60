// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.I) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo;

public class I {
    public void b(F0 value) { }
}
