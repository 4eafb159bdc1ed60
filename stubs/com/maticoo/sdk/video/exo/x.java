// Stand-in for an internal class of the Maticoo ad SDK (not served): only the members the app calls.
package com.maticoo.sdk.video.exo;

import java.util.List;

public class x {
    public static void a(List<Object> list, A0 value) {
        list.add(value);
    }
    public static void a(com.maticoo.sdk.video.exo.video.y_2 target, A0 value) { }
    public static void a(com.maticoo.sdk.video.exo.text.d_2 target, A0 value) { }
}
