// Stand-in for an internal class of the Pangle ad SDK (not served) (shrunk name com.bytedance.sdk.openadsdk.cl.MY.IlO) that the app's merged ad helper builds: it only keeps the name it is given.
package com.bytedance.sdk.openadsdk.cl.MY;

public class IlO {
    private String name;

    public void MY(String name) {
        this.name = name;
    }
}
