// Stand-in for an internal interface of the Maticoo SDK's bundled player (shrunk name com.maticoo.sdk.video.exo.mediacodec.C), which no registry serves: the codec scorer the app's merged callbacks implement.
package com.maticoo.sdk.video.exo.mediacodec;

public interface C {
    int a_6(Object codecInfo);
}
