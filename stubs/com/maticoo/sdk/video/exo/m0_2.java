// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.m0_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo;

public class m0_2 {
    public void a(com.maticoo.sdk.video.guava.Z value, com.maticoo.sdk.video.exo.source.u_2 source) { }
}
