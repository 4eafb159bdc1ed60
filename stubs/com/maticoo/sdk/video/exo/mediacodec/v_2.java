// Stand-in for an internal interface of Maticoo's bundled ExoPlayer (shrunk name com.maticoo.sdk.video.exo.mediacodec.v_2), its codec selector: only the member the app's merged ad helper implements.
package com.maticoo.sdk.video.exo.mediacodec;

import java.util.List;

public interface v_2 {
    List<?> a(String mimeType, boolean requiresSecureDecoder, boolean requiresTunnelingDecoder) throws y_2;
}
