// Stand-in for an internal TopOn (AnyThink) SDK class (shrunk name com.anythink.core.common.r.a.g) that the app's merged runnables reach; its members do nothing here.
package com.anythink.core.common.r.a;

public class g {
    public static void r(g target) {
    }
}
