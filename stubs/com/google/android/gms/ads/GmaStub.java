// Stand-in for Google Mobile Ads' API (com.google.android.gms.ads; play-services-ads-api is not served): no network, plain placeholder ads.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/** Posts the stand-in's callbacks to the main thread, as the SDK delivers them. */
public final class GmaStub {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private GmaStub() {}

    public static void post(Runnable r) { MAIN.post(r); }
}
