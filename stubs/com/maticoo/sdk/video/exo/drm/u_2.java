// Stand-in for an internal class of the Maticoo ad SDK (not served; its bundled player's DRM event dispatcher): only the members the app calls, which do nothing here.
package com.maticoo.sdk.video.exo.drm;

public class u_2 {
    public void a(v_2 listener, Exception error) {
    }

    public void b(v_2 listener) {
    }

    public void c(v_2 listener) {
    }
}
