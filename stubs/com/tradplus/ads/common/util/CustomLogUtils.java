// Stand-in for the TradPlus SDK's log helper (com.tradplus.ads.common.util.CustomLogUtils), which no registry serves: it writes to the Android log.
package com.tradplus.ads.common.util;

public class CustomLogUtils {
    public static class TradPlusLog {
    }

    public void log(TradPlusLog type, String message) {
        android.util.Log.d("TradPlus", String.valueOf(message));
    }
}
