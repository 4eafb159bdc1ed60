// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.q5_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

public class q5_2 {
    public static void e(q5_2 target) {
    }
}
