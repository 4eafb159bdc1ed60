// Stand-in for an internal AppLovin SDK class (shrunk name com.applovin.impl.b8_2) that the app's merged runnables reach; its members do nothing here.
package com.applovin.impl;

import android.webkit.WebView;

public class b8_2 {
    public static void d(WebView webView, String script) {
    }
    public static void e(WebView webView) {
    }
}
