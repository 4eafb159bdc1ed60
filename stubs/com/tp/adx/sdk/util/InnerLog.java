// Stand-in for the TradPlus ad exchange SDK (com.tp), which no registry serves: no network.
package com.tp.adx.sdk.util;

import android.util.Log;

public class InnerLog {
    private static final String TAG = "InnerSDK";

    public static void i(String msg) { Log.i(TAG, String.valueOf(msg)); }

    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }

    public static void v(String msg) { Log.v(TAG, String.valueOf(msg)); }

    public static void v(String tag, String msg) { Log.v(tag, String.valueOf(msg)); }

    public static void d(String msg) { Log.d(TAG, String.valueOf(msg)); }
}
