// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.source.F) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.source;

public class F {
    public void b(com.maticoo.sdk.video.exo.extractor.I extractor) { }
    public void k() { }
}
