// Stand-in for an internal class of the Maticoo ad SDK's bundled mp4 extractor (not served): only the member the app calls; it passes its input on.
package com.maticoo.sdk.video.exo.extractor.mp4;

public class o_2 {
    public Object a(x value) {
        return value;
    }
}
