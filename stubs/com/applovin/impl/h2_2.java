// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.h2_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class h2_2 {
    public static void d(h2_2 target, com.applovin.sdk.AppLovinAd ad) { }
}
