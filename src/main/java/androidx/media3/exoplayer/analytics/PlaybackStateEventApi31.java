package androidx.media3.exoplayer.analytics;

import android.content.pm.PackageManager;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;

import com.google.android.gms.internal.ads.zzauo;

import java.security.cert.CertificateEncodingException;
import java.util.ArrayList;

public final class PlaybackStateEventApi31 {
    public static PlaybackMetrics.Builder c(PlaybackMetrics.Builder builder) {
        // This fixed string is what gets reported as the player version in the metrics.
        return builder.setPlayerVersion("1.8.0-alpha01");
    }

    public static PlaybackStateEvent.Builder e() {
        return new PlaybackStateEvent.Builder();
    }

    public static void g(PackageManager packageManager, String packageName, ArrayList trustedInstallers, zzauo listener) throws PackageManager.NameNotFoundException, CertificateEncodingException {
        // false leaves split APKs out. The result arrives asynchronously through listener, and
        // both checked exceptions propagate.
        packageManager.requestChecksums(packageName, false, 8, trustedInstallers, listener);
    }
}
