package com.jalvator.ads.optAdApi.listener;

/**
 * Hears a UMP consent check: the consent form is about to show, then the check ends with its
 * status code.
 */
public interface OptUmpCheckListener {
    void onShowDialog();

    void onFinishCheck(int status);
}
