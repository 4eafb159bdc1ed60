// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.g4_2) that the app's merged callbacks reach; its members do nothing here.
package com.applovin.impl;

public class g4_2 {
    public interface a {
        void a(Object value);
    }

    public interface b_2 {
        void a(boolean flag, Object value, Object extra);
    }

    public static void d(a target, boolean flag, Object value, Object extra) {
    }
}
