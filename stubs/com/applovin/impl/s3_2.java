// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.s3_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

public class s3_2 {
    public static void a(s3_2 target) {
    }

    public static void c(s3_2 target) {
    }
    public static void b(s3_2 target, android.webkit.WebView webView) { }
    public static void d(s3_2 target, String value, Runnable action) { }
    public static void g(s3_2 target, android.view.View view, java.util.List<?> list) { }
    public static void e(s3_2 target) { }
}
