// Stand-in for an internal class of the Maticoo ad SDK (not served): its event hand-offs do nothing here.
package com.maticoo.sdk.video.exo.analytics;

import com.maticoo.sdk.video.exo.u0_2;

public class e_2 {
    public static void a(a collector, u0_2 value, c_2 listener) {
    }

    public static void a(a collector, String value, c_2 listener) {
    }
}
