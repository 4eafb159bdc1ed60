// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.z0_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class z0_2 {
    public static void d(z0_2 target) { }
    public static void f(z0_2 target) { }
}
