// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.sdk.network.b_2, its network receiver) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl.sdk.network;

public class b_2 {
    public static void d(b_2 target) {
    }
    public static void e(b_2 target, d_2 request, com.applovin.sdk.AppLovinPostbackListener listener) { }
}
