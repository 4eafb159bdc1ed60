package com.jalvator.ads.optAdApi.bean;

/**
 * The kind of placement an ad is shown in; the code goes into event names.
 */
public enum OptAdSceneType {
    NORMAL(0),
    BANNER(1);

    private final int code;

    OptAdSceneType(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
