// Stand-in for the Mintegral SDK (com.mbridge.msdk), which no registry serves: no network, plain placeholder ads.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's callbacks to the main thread, as the SDK delivers them. */
public final class MBStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MBStub() {}

    public static void post(Runnable r) { MAIN.post(r); }
}
