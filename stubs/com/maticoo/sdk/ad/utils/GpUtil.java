// Stand-in for an internal class of the Maticoo ad SDK (shrunk name com.maticoo.sdk.ad.utils.GpUtil) that the app's merged media3 runnables reach; its members do nothing here.
package com.maticoo.sdk.ad.utils;

public class GpUtil {
    public static void b(boolean finished) { }
}
