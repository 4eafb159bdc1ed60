// Stand-in for Xiaomi's GetApps install-referrer library (com.miui.referrer:homereferrer): the listener that
// GetAppsReferrerClient.startConnection answers.
package com.miui.referrer.api;

public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
