// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.drm.F) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.drm;

public interface F {
    H a(java.util.UUID uuid);
}
