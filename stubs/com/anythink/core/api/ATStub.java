// Stand-in for the TopOn SDK (com.anythink), which no registry serves: no network, plain placeholder ads.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's callbacks to the main thread, as the SDK delivers them. */
public final class ATStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ATStub() {}

    public static void post(Runnable r) { MAIN.post(r); }
}
