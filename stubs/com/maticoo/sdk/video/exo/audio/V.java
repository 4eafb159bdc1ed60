// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.audio.V) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.video.exo.audio;

public class V {
    public static void a(android.media.AudioTrack track, com.maticoo.sdk.video.exo.util.i value) { }
}
