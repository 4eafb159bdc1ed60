// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.sdk.k_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl.sdk;

public class k_2 {
    public static void k(k_2 target) {
    }

    public static void i(k_2 target) {
    }

    public static void j(k_2 target) {
    }
    public static void b(k_2 target, String value) { }
    public static void a(k_2 target, com.applovin.sdk.AppLovinSdk.SdkInitializationListener listener) { }
}
