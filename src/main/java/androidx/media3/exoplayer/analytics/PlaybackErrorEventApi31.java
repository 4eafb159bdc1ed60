package androidx.media3.exoplayer.analytics;

import android.media.metrics.PlaybackErrorEvent;

public final class PlaybackErrorEventApi31 {
    /**
     * Uses android.media.metrics, which exists only from API 31.
     */
    public static PlaybackErrorEvent.Builder c() {
        return new PlaybackErrorEvent.Builder();
    }
}
