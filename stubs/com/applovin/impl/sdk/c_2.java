// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.sdk.c_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl.sdk;

public class c_2 {
    public interface b_2 {
        void a(a eventData);
    }
    public static class a { }
    public static void a(c_2 target, com.applovin.impl.sdk.ad.b_2 ad, b_2 callback) { }
}
