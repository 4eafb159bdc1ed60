package com.jalvator.ads.optAdApi.bean;

/**
 * The SDK's own error codes, each with its message.
 */
public enum OptAdErrorEnum {
    ERROR_INIT_PLATFORM_APPLICATION(1001, "init platform: no application context"),
    ERROR_INIT_PLATFORM_NOT_SUPPORTED(1002, "init platform: platform not supported"),
    ERROR_LOAD_NO_SDK_INIT(2001, "load: sdk not initialized"),
    ERROR_LOAD_NO_CONFIG(2002, "load: no config"),
    ERROR_LOAD_AD_BLOCKED(2003, "load: ad blocked"),
    ERROR_SHOW_ERROR_NO_AD(3001, "show: no ad ready"),
    ERROR_SHOW_ERROR_SCENE_BLOCK(3002, "show: scene blocked"),
    ERROR_SHOW_ERROR_BACKGROUND_SHOW(3003, "show: app in background");

    private final int code;
    private final String msg;

    OptAdErrorEnum(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }
}
