package com.jalvator.ads.optAdApi.helper;

/**
 * Supplies the advertising id from the app instead of the SDK's own lookup.
 */
public interface IdCallback {
    void getId(OnIdGotCallback callback);
}
