// Stand-in for an internal class of the Facebook SDK (shrunk name com.facebook.internal.o_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.facebook.internal;

public class o_2 {
    public static void g(o_2 target) { }
}
