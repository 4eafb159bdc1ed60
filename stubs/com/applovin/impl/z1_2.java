// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.z1_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class z1_2 {
    public static void b(z1_2 target, y1_2 value, java.util.List<?> list) { }
}
