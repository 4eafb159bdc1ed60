// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.source.x) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.source;

public class x {
    public void a(y_2 value, p_2 data) { }
    public void a(y_2 value, k_2 info, p_2 data, java.io.IOException error, boolean cancelled) { }
}
