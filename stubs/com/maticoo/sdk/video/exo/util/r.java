// Stand-in for an internal class of the Maticoo ad SDK (not served): only the members the app calls.
package com.maticoo.sdk.video.exo.util;

public interface r {
    void a(Object event, n_2 flags);
}
