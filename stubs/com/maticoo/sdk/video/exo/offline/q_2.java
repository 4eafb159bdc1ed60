// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.offline.q_2) whose bundle reader the app's merged ad helper calls; the bundle is not read here.
package com.maticoo.sdk.video.exo.offline;

import com.maticoo.sdk.video.exo.l_2;

public class q_2 {
    public static l_2 a(android.os.Bundle bundle) {
        return new l_2();
    }
}
