// Stand-in for an internal class of the Maticoo SDK's bundled player (shrunk name com.maticoo.sdk.video.exo.mediacodec.q_2), which no registry serves: no members are called.
package com.maticoo.sdk.video.exo.mediacodec;

public class q_2 {
}
