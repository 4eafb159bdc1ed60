// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: no network, plain placeholder ads.
package com.bytedance.sdk.openadsdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's callbacks to the main thread, as the SDK delivers them. */
public final class PAGStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The application context that init received; ads with views need it. */
    public static volatile Context appContext;

    private PAGStub() {}

    public static void post(Runnable r) { MAIN.post(r); }
}
