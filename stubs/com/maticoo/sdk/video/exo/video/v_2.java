// Stand-in for an internal class of the Maticoo ad SDK (not served): only the members the app calls.
package com.maticoo.sdk.video.exo.video;

import android.view.Display;

public class v_2 {
    public void a(Display display) { }
}
