// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.P0) that the app's merged media3 runnables reach: it restores nothing from a bundle here.
package com.maticoo.sdk.video.exo;

import android.os.Bundle;

public class P0 {
    public static l_2 b(Bundle bundle) {
        return null;
    }
}
