// Stand-in for an internal class of the Maticoo ad SDK (not served): only the members the app calls.
package com.maticoo.sdk.video.exo.upstream.cache;

public interface n_2 {
    void a(long requestLength, long bytesCached, long newBytesCached);
}
