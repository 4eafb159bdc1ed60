package androidx.media3.exoplayer.analytics;

import android.media.metrics.PlaybackMetrics;

public final class PlaybackMetricsApi31 {
    /**
     * Uses android.media.metrics, which exists only from API 31.
     */
    public static PlaybackMetrics.Builder d() {
        return new PlaybackMetrics.Builder();
    }
}
