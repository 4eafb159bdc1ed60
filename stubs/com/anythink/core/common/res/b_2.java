// Stand-in for an internal class of the TopOn ad SDK (not served) (shrunk name com.anythink.core.common.res.b_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.anythink.core.common.res;

public class b_2 {
    public static b_2 a(Object settings) { return new b_2(); }
}
