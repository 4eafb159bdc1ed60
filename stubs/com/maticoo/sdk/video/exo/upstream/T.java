// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.upstream.T): a value that the app's merged comparators compare.
package com.maticoo.sdk.video.exo.upstream;

public class T {
}
