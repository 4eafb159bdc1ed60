// Stand-in for an internal class of the Maticoo ad SDK (not served): only the members the app calls.
package com.maticoo.sdk.video.exo.offline;

public class o_2 {
    public void a(long requestLength, long bytesCached, long newBytesCached) { }
}
