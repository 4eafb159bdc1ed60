// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.y4_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

public class y4_2 {
    public static void e(y4_2 target, a3_2 value) {
    }
}
