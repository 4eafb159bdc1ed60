// Stand-in for an internal interface of the Maticoo ad SDK (not served): only the member the app implements.
package com.maticoo.sdk.video.exo;

public interface F {
    void a(E value);
}
