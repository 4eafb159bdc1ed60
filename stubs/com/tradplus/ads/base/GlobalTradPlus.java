// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base;

import android.content.Context;

public class GlobalTradPlus {
    private static final GlobalTradPlus INSTANCE = new GlobalTradPlus();
    private Context context;

    public static GlobalTradPlus getInstance() { return INSTANCE; }

    public void refreshContext(Context context) { this.context = context; }

    public Context getContext() { return context; }
}
