package com.jalvator.ads.optAdApi.helper;

/**
 * Lets the app re-initialize the ad SDK when the SDK asks for it.
 */
public interface AssistCallback {
    void reInitSdk();
}
