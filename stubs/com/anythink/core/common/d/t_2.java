// Stand-in for an internal class of the TopOn ad SDK (not served) (shrunk name com.anythink.core.common.d.t_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.anythink.core.common.d;

public class t_2 {
    private static final t_2 INSTANCE = new t_2();
    public static t_2 b() { return INSTANCE; }
    public Object g() { return null; }
    public Object p() { return null; }
}
