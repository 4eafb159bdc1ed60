// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open;

import android.os.Handler;
import android.os.Looper;

import com.tradplus.ads.base.bean.TPAdInfo;

/** Posts the stand-in's callbacks to the main thread, as the SDK delivers them. */
public final class TPStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TPStub() {}

    public static void post(Runnable r) { MAIN.post(r); }

    public static TPAdInfo info(String adUnitId) {
        TPAdInfo info = new TPAdInfo();
        info.tpAdUnitId = adUnitId;
        return info;
    }
}
