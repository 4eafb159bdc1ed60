// Stand-in for an internal class of the Maticoo ad SDK (not served): only the members the app calls.
package com.maticoo.sdk.video.exo;

import com.maticoo.sdk.video.exo.util.n_2;

public class A {
    public void a(A0 event, n_2 flags) {
    }
    public void b(A0 value) { }
    public void b(E value) { }
    public static void a(v0_2 target, A0 value) { }
    public static void c(v0_2 target, A0 value) { }
    public static void f(v0_2 target, A0 value) { }
    public static void i(v0_2 target, A0 value) { }
}
