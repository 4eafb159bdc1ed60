// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.r1_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

public class r1_2 {
    public static void k(r1_2 target, String value) {
    }
    public static void l(r1_2 target, boolean flag, Void first, Void second) {
    }
}
