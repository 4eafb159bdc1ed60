// Stand-in for an internal class of the Maticoo ad SDK's bundled mp4 extractor (not served): a value passed through the app's callbacks.
package com.maticoo.sdk.video.exo.extractor.mp4;

public class x {
}
