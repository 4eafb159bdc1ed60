// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.d5_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class d5_2 {
    public static void e(d5_2 target, r4_2 request, q4_2.a listener) { }
}
