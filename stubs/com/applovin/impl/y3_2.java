// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.y3_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

public class y3_2 {
    public static void r(y3_2 target) {
    }

    public static void u(y3_2 target) {
    }
    public static void i(y3_2 target) { }
    public static void l(y3_2 target) { }
    public static void q(y3_2 target) { }
}
