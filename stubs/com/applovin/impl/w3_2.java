// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.w3_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

public class w3_2 {
    public static void a(w3_2 target) {
    }
}
