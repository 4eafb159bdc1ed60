// Stand-in for an internal class of the Maticoo ad SDK (not served): its event hand-offs do nothing here.
package com.maticoo.sdk.video.exo.analytics;

import com.maticoo.sdk.video.exo.u0_2;

public class e_2 {
    public static void a(a collector, u0_2 value, c_2 listener) {
    }

    public static void a(a collector, String value, c_2 listener) {
    }
    public static void a(a collector, com.maticoo.sdk.video.exo.source.p_2 value, c_2 listener) { }
    public static void e(a collector, c_2 listener) { }
    public static void a(a collector, com.maticoo.sdk.video.exo.text.d_2 value, c_2 listener) { }
    public static void a(a collector, com.maticoo.sdk.video.exo.decoder.f_2 value, c_2 listener) { }
    public static void b(a collector, String value, c_2 listener) { }
    public static void a(a collector, com.maticoo.sdk.video.exo.y0_2 value, c_2 listener) { }
    public static void b(a collector, com.maticoo.sdk.video.exo.u0_2 value, c_2 listener) { }
    public static void d(a collector, com.maticoo.sdk.video.exo.decoder.f_2 value, c_2 listener) { }
    public void a(com.maticoo.sdk.video.exo.C0 event, c_2 listener, com.maticoo.sdk.video.exo.util.n_2 flags) { }
    public static void c(a collector, com.maticoo.sdk.video.exo.decoder.f_2 value, c_2 listener) { }
    public static void a(a collector, com.maticoo.sdk.video.exo.source.k_2 info, com.maticoo.sdk.video.exo.source.p_2 data, c_2 listener) { }
    public static void a(a collector, com.maticoo.sdk.video.exo.video.y_2 value, c_2 listener) { }
    public static void a(a collector, com.maticoo.sdk.video.exo.W0 value, c_2 listener) { }
    public static void d(a collector, Exception error, c_2 listener) { }
    public static void b(a collector, boolean flag, int index, c_2 listener) { }
    public static void c(a collector, boolean flag, c_2 listener) { }
    public static void a(a collector, c_2 listener) { }
    public static void c(a collector, Exception error, c_2 listener) { }
    public static void a(a collector, Exception error, c_2 listener) { }
    public static void c(a collector, c_2 listener) { }
}
