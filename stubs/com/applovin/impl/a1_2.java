// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.a1_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class a1_2 {
    public static void a(a1_2 target, java.util.List<?> list, Object owner) { }
    public static void c(a1_2 target, com.applovin.impl.sdk.ad.b_2 ad, Object owner) { }
}
