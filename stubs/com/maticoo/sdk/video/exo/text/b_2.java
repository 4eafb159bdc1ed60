// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.text.b_2) that the app's merged runnables reach: it restores nothing from a bundle here.
package com.maticoo.sdk.video.exo.text;

import android.os.Bundle;

import com.maticoo.sdk.video.exo.l_2;

public class b_2 {
    public static l_2 a(Bundle bundle) {
        return null;
    }
}
