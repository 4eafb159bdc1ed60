// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.trackselection.p_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.trackselection;

public class p_2 {
    public static java.util.List a(h parameters, int[] support, int index, com.maticoo.sdk.video.exo.source.T group, int[] indices) { return new java.util.ArrayList(); }
    public static java.util.List a(h parameters, String language, int index, com.maticoo.sdk.video.exo.source.T group, int[] indices) { return new java.util.ArrayList(); }
}
