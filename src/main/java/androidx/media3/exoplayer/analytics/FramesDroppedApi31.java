package androidx.media3.exoplayer.analytics;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.TrackChangeEvent;
import android.view.ContentInfo;

import com.google.android.gms.internal.ads.zzaym;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class FramesDroppedApi31 {
    /**
     * Same request as PlaybackStateEventApi31.g, but it reports to a zzaym listener. Checked exceptions propagate.
     */
    public static void c(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzaym listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }

    public static void d(PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesDropped(count);
    }

    public static void e(TrackChangeEvent.Builder builder) {
        builder.setTrackState(0);
    }

    /**
     * flags replaces whatever flags the builder held.
     */
    public static void f(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
