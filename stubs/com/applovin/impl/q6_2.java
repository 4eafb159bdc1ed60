// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.q6_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class q6_2 {
    public static void a(q6_2 target, com.applovin.impl.sdk.k_2 sdk, d2_2 first, j2_2 second) { }
}
