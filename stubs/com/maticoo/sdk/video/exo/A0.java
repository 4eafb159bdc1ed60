// Stand-in for an internal class of the Maticoo ad SDK (not served): only the members the app calls.
package com.maticoo.sdk.video.exo;

public class A0 {
    public void onRenderedFirstFrame() {
    }
}
