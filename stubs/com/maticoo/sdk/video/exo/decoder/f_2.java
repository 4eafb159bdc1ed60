// Stand-in for an internal class of the Maticoo ad SDK (not served; its bundled player's decoder counters): no members are called.
package com.maticoo.sdk.video.exo.decoder;

public class f_2 {
}
