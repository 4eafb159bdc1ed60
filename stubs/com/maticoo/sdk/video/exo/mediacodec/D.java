// Stand-in for an internal class of the Maticoo SDK's bundled player (shrunk name com.maticoo.sdk.video.exo.mediacodec.D), which no registry serves: its codec scores are all 0 here.
package com.maticoo.sdk.video.exo.mediacodec;

import com.maticoo.sdk.video.exo.M;

import java.util.ArrayList;
import java.util.List;

public class D {
    public static int a(M format, q_2 codecInfo) {
        return 0;
    }

    public static int a(q_2 codecInfo) {
        return 0;
    }

    public static int b(q_2 codecInfo) {
        return 0;
    }

    /** No decoders are known here. */
    public static List<q_2> a(String mimeType, boolean secure, boolean tunneling) throws y_2 {
        return new ArrayList<>();
    }
}
