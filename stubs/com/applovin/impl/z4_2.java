// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.z4_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

public class z4_2 {
    public static void e(z4_2 target) {
    }
}
