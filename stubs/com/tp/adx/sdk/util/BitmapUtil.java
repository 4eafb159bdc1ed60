// Stand-in for the TradPlus ad exchange SDK's bitmap helper (com.tp.adx.sdk.util), which no registry serves: the frame is used as it is, without blurring.
package com.tp.adx.sdk.util;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtil {
    public static Bitmap blurBitmap(Context context, Bitmap bitmap) {
        return bitmap;
    }
}
