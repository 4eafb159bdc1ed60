// Stand-in for Google Mobile Ads' API (com.google.android.gms.ads; play-services-ads-api is not served): no network, plain placeholder ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static float volume = 1f;
    private static boolean muted;

    public static void initialize(Context context) {}

    public static void setAppMuted(boolean appMuted) { muted = appMuted; }

    public static void setAppVolume(float appVolume) { volume = appVolume; }
}
