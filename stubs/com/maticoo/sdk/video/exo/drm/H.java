// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.drm.H) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.drm;

public class H {
}
