// Stand-in for the TradPlus SDK (com.tradplus.ads), which no registry serves: no network, plain placeholder ads.
package com.tradplus.ads.base.bean;

public class TPAdError {
    private int errorCode;
    private String errorMsg;

    public TPAdError() {}

    public TPAdError(String errorMsg) { this.errorMsg = errorMsg; }

    public TPAdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMsg() { return errorMsg; }
}
