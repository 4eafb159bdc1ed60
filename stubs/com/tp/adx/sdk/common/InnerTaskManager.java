// Stand-in for TradPlus ADX's task manager (com.tp.adx.sdk.common), which no registry serves: runs work on the main thread.
package com.tp.adx.sdk.common;

import android.os.Handler;
import android.os.Looper;

public class InnerTaskManager {
    private static final InnerTaskManager INSTANCE = new InnerTaskManager();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static InnerTaskManager getInstance() {
        return INSTANCE;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
