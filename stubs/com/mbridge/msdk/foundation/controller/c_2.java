// Stand-in for an internal class of the Mintegral ad SDK (not served) (shrunk name com.mbridge.msdk.foundation.controller.c_2) that the app's merged media3 runnables reach; its members do nothing here.
package com.mbridge.msdk.foundation.controller;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();
    public android.content.Context context;
    public static c_2 m() { return INSTANCE; }
    public android.content.Context d() { return context; }
    public String appId;
    public String b() { return appId; }
}
