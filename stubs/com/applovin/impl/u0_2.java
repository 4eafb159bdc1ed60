// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.u0_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.applovin.impl;

public class u0_2 {
    public static void b(u0_2 target, q0_2 status, android.app.Activity activity) { }
}
