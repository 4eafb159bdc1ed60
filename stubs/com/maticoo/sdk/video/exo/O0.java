// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.O0), which no registry serves: it restores nothing from a bundle here.
package com.maticoo.sdk.video.exo;

public class O0 {
    public static l_2 b(android.os.Bundle bundle) {
        return new l_2();
    }
}
