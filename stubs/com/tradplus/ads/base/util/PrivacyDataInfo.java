// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.util;

import android.os.Build;

public class PrivacyDataInfo {
    private static final PrivacyDataInfo INSTANCE = new PrivacyDataInfo();

    public static PrivacyDataInfo getInstance() { return INSTANCE; }

    public int getOsVersion() { return Build.VERSION.SDK_INT; }
}
