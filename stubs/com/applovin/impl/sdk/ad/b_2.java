// Stand-in for an internal ad class of the AppLovin SDK (its shrunk name is in no served jar): its field readers find nothing here.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.v4_2;

public class b_2 {
    public static Object A(b_2 ad, v4_2 value) {
        return null;
    }

    public static Object f(b_2 ad, v4_2 value) {
        return null;
    }

    public static Object g(b_2 ad, v4_2 value) {
        return null;
    }

    public static Object v(b_2 ad, v4_2 value) {
        return null;
    }
    public static Object x(b_2 ad, v4_2 value) { return null; }
    public static Object z(b_2 ad, v4_2 value) { return null; }
    public static Object a(b_2 ad, v4_2 value) { return null; }
    public static Object w(b_2 ad, v4_2 value) { return null; }
    public static Object H(v4_2 value) { return null; }
    public static Object J(v4_2 value) { return null; }
}
