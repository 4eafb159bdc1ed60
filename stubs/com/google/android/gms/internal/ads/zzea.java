// Stand-in for an internal log helper of Google Mobile Ads (com.google.android.gms.internal.ads.zzea), whose API is not served: it writes to the Android log.
package com.google.android.gms.internal.ads;

public class zzea {
    public static void zzf(String tag, String message) {
        android.util.Log.w(tag == null ? "Ads" : tag, String.valueOf(message));
    }
}
