// Stand-in for TradPlus ADX's full-screen ad activity (com.tp.adx.sdk.ui), which no registry serves: its internal task does nothing here.
package com.tp.adx.sdk.ui;

import android.app.Activity;

public class InnerActivity extends Activity {
    public static Runnable a(InnerActivity activity) {
        return () -> { };
    }
}
