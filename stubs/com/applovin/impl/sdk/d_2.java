// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.sdk.d_2) that the app's merged dispatchers reach; its members do nothing here.
package com.applovin.impl.sdk;

public class d_2 {
    public static void b(d_2 target, c_2.a eventData) { }
    public static void d(d_2 target) { }
}
