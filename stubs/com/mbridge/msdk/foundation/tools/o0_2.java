// Stand-in for an internal log helper of the Mintegral ad SDK (shrunk name com.mbridge.msdk.foundation.tools.o0_2), which no registry serves: it writes to the Android log.
package com.mbridge.msdk.foundation.tools;

public class o0_2 {
    public static void b(String tag, String message) {
        android.util.Log.e(tag == null ? "MBridge" : tag, String.valueOf(message));
    }
}
