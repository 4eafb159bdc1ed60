// Stand-in for an internal class of the TopOn (AnyThink) SDK (not served): only the members the app calls, which do nothing here.
package com.anythink.core.common.r.a;

public class a_2 {
    public static void c(a_2 target, String value) {
    }
}
