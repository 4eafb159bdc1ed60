// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.v1_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

public class v1_2 {
    public static void L(v1_2 target) {
    }
    public static void K(v1_2 target) { }
    public static void J(v1_2 target) { }
}
