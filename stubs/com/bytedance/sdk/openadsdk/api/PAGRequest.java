// Stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), which no registry serves: no network, plain placeholder ads.
package com.bytedance.sdk.openadsdk.api;

public class PAGRequest {
    private String adString;
    private int timeout;

    public void setAdString(String adString) { this.adString = adString; }

    public String getAdString() { return adString; }

    public void setTimeout(int timeout) { this.timeout = timeout; }

    public int getTimeout() { return timeout; }
}
