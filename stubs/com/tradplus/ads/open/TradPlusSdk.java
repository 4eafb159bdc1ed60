// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.open;

import android.content.Context;

import com.tradplus.ads.base.GlobalTradPlus;

/** Init succeeds at once, with nothing to contact. */
public class TradPlusSdk {
    private static TradPlusInitListener initListener;
    private static boolean initialized;

    public interface TradPlusInitListener {
        void onInitSuccess();
    }

    public static void setTradPlusInitListener(TradPlusInitListener listener) { initListener = listener; }

    public static void initSdk(Context context, String appId) {
        GlobalTradPlus.getInstance().refreshContext(context.getApplicationContext());
        initialized = true;
        if (initListener != null) initListener.onInitSuccess();
    }

    public static boolean getIsInit() { return initialized; }

    private static final java.util.Map<String, Object> settingData = new java.util.HashMap<>();

    /** Settings the app hands to the SDK, such as "autoload_close": kept, nothing else here reads them. */
    public static void setSettingDataParam(java.util.Map<String, Object> params) {
        if (params != null) settingData.putAll(params);
    }
}
