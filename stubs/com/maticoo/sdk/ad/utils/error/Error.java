// Stand-in for the Maticoo SDK (com.maticoo.sdk), which no registry serves: no network, plain placeholder ads.
package com.maticoo.sdk.ad.utils.error;

public class Error {
    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }
}
