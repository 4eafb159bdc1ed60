// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.i8_2) that the app's consent listeners run after a consent form closes (the "preference step" on the default SharedPreferences); it does nothing here.
package com.applovin.impl;

public class i8_2 implements Runnable {
    public i8_2(int kind, Object target, Object listener, boolean flag) {
    }

    @Override
    public void run() {
    }
}
