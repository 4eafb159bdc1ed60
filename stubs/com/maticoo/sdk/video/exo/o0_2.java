// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.o0_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo;

public class o0_2 {
    public void b(android.util.Pair<?, ?> value) { }
    public void a(android.util.Pair<?, ?> value, com.maticoo.sdk.video.exo.source.p_2 data) { }
    public void a(android.util.Pair<?, ?> value, com.maticoo.sdk.video.exo.source.k_2 info, com.maticoo.sdk.video.exo.source.p_2 data, java.io.IOException error, boolean cancelled) { }
}
