// Stand-in for TradPlus ADX's MRAID web view (com.tp.adx.sdk.ui), which no registry serves: it runs the bridge scripts the app sends and reports whether it is viewable.
package com.tp.adx.sdk.ui;

import android.content.Context;
import android.webkit.WebView;

public class i extends WebView {
    /** Whether the view is viewable on screen. */
    public boolean n;

    public i(Context context) {
        super(context);
    }

    /** Runs the script in the page. */
    public void b(String script) {
        evaluateJavascript(script, null);
    }
}
