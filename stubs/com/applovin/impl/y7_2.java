// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.y7_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class y7_2 {
    public static void e(y7_2 target, String value) { }
}
