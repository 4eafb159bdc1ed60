// Stand-in for an internal class of the Maticoo ad SDK (shrunk name com.maticoo.sdk.videocache.preload.PreloadHelper) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.videocache.preload;

public class PreloadHelper {
    public static void a(PreloadHelper helper, String url) { }
}
