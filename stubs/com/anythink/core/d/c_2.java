// Stand-in for an internal class of the TopOn ad SDK (not served) (shrunk name com.anythink.core.d.c_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.anythink.core.d;

public class c_2 {
    public static c_2 a(Object settings) { return new c_2(); }
    public a b(Object settings) { return new a(); }
}
