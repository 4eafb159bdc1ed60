// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.j3_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class j3_2 {
    public static Object b(Long value) { return null; }
    public static Object c(Long target, Long value) { return null; }
}
