// Stand-in for TradPlus ADX's full-screen ad activity (com.tp.adx.sdk.ui), which no registry serves: its internal task does nothing here.
package com.tp.adx.sdk.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;
import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.tp.vast.VastVideoConfig;

public class InnerActivity extends Activity {
    public ImageView I;
    public Bitmap s0;
    public VastVideoConfig v;
    /** The open-measurement events of the shown ad; null while none is shown. */
    public AdEvents i0;

    public static Runnable a(InnerActivity activity) {
        return () -> { };
    }
}
