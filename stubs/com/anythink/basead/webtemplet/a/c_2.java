// Stand-in for an internal class of the TopOn ad SDK (not served) (shrunk name com.anythink.basead.webtemplet.a.c_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.anythink.basead.webtemplet.a;

public class c_2 {
    public static void a(c_2 target, com.anythink.basead.webtemplet.e_2 value, String text) { }
}
