// Stand-in for an internal class of the Maticoo ad SDK (not served; its bundled player's DRM event listener): no members are called.
package com.maticoo.sdk.video.exo.drm;

public interface v_2 {
}
