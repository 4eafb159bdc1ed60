package com.jalvator.ads.optAdApi.bean;

import android.util.Log;

/**
 * A load or show error: the SDK's code, the platform's own code and a message.
 */
public class OptAdError {
    private final int errorCode;
    private final int platformErrorCode;
    private final String errorMsg;

    public OptAdError(int errorCode, int platformErrorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.platformErrorCode = platformErrorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public int getPlatformErrorCode() {
        return this.platformErrorCode;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public void logError() {
        Log.d("OptAdError", toString());
    }

    @Override
    public String toString() {
        return "OptAdError[errorCode=" + this.errorCode + ", platformErrorCode=" + this.platformErrorCode
                + ", errorMsg=" + this.errorMsg + ']';
    }
}
