package androidx.media3.exoplayer.analytics;

import android.media.metrics.PlaybackMetrics;
import android.view.Display;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public final class MediaDurationApi31 {
    public static RoundedCorner b(int position, Display display) {
        return display.getRoundedCorner(position);
    }

    public static RoundedCorner c(WindowInsets windowInsets) {
        // Position is fixed at 0, while b takes it from the caller.
        return windowInsets.getRoundedCorner(0);
    }

    public static void e(PlaybackMetrics.Builder builder, long durationMillis) {
        builder.setMediaDurationMillis(durationMillis);
    }

    /**
     * Takes a long byte count, so large totals are not narrowed.
     */
    public static void f(PlaybackMetrics.Builder builder, long bytesRead) {
        builder.setNetworkBytesRead(bytesRead);
    }
}
