// Stand-in for an internal class of the Maticoo ad SDK (not served; its bundled player's audio event dispatcher): only the members the app calls, which do nothing here.
package com.maticoo.sdk.video.exo.audio;

import com.maticoo.sdk.video.exo.decoder.f_2;

public class w_2 {
    public void c(f_2 counters) {
    }
    public void b(com.maticoo.sdk.video.exo.M format, com.maticoo.sdk.video.exo.decoder.k_2 evaluation) { }
    public void c(Exception error) { }
}
