// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.s1_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class s1_2 {
    public static void E(s1_2 target) { }
    public static void D(s1_2 target) { }
    public static void F(s1_2 target) { }
}
