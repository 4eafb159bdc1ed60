// Stand-in for an internal class of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.extractor.ts.N), an extractor factory the app's merged ad helper calls; it makes no extractors here.
package com.maticoo.sdk.video.exo.extractor.ts;

public class N {
    public static com.maticoo.sdk.video.exo.extractor.q_2[] b() {
        return new com.maticoo.sdk.video.exo.extractor.q_2[0];
    }
}
