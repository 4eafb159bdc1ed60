// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.trackselection.m_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.trackselection;

public interface m_2 {
    java.util.List a(int index, com.maticoo.sdk.video.exo.source.T group, int[] indices);
}
