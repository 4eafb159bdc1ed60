package com.jalvator.ads.optAdApi.helper;

/**
 * Receives the advertising id and its type.
 */
public interface OnIdGotCallback {
    void onIdGot(String adId, String adIdType);
}
