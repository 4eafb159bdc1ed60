// Stand-in for AppsFlyer's licence-verification library (com.appsflyer:lvl), which no registry serves: the
// AppsFlyer SDK links against it; as a licence service that can't be had, every check is refused.
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("licence check refused"));
    }
}
