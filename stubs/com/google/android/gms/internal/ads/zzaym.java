// Stand-in for an internal class of Google Mobile Ads (shrunk name com.google.android.gms.internal.ads.zzaym; play-services-ads' internals are not on the class path): the checksum listener the app's copied helpers pass to PackageManager; it keeps nothing here.
package com.google.android.gms.internal.ads;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import java.util.List;

public class zzaym implements PackageManager.OnChecksumsReadyListener {
    @Override
    public void onChecksumsReady(List<ApkChecksum> checksums) {
    }
}
