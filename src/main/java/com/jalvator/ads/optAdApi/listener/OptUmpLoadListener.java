package com.jalvator.ads.optAdApi.listener;

/**
 * Hears a UMP consent request: the consent info update, then the end with its status code.
 */
public interface OptUmpLoadListener {
    void onConsentInfoUpdate();

    void onAdLoadEnd(int status);
}
