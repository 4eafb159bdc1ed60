// Stand-in for an internal class of the AppLovin SDK (its shrunk name is in no served jar): only the members the app calls.
package com.applovin.impl;

public class p0_2 {
    public interface c_2 {
        void a(b_2 value);
    }

    public static class b_2 {
    }

    public static void d(p0_2 owner, c_2 callback, b_2 value) {
        callback.a(value);
    }

    public static void c(p0_2 owner, b_2 value) {
    }
}
