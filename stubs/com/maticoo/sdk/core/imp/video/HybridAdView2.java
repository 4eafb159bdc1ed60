// Stand-in for an internal class of the Maticoo ad SDK (not served): only the members the app calls.
package com.maticoo.sdk.core.imp.video;

public class HybridAdView2 {
    public static void b(HybridAdView2 view, float value) {
    }
    public static Object c(HybridAdView2 view) {
        return null;
    }
}
