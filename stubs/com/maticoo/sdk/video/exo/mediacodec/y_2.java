// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.mediacodec.y_2): the failure of a decoder query.
package com.maticoo.sdk.video.exo.mediacodec;

public class y_2 extends Exception {
}
