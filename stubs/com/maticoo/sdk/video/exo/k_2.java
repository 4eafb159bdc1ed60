// Stand-in for an internal interface of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.k_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo;

public interface k_2 {
    l_2 a(android.os.Bundle bundle);
}
