package androidx.media3.exoplayer.analytics;

import android.app.job.JobInfo;
import android.media.metrics.PlaybackMetrics;
import android.view.AttachedSurfaceControl;
import android.view.RoundedCorner;
import android.view.SurfaceControl;
import android.view.WindowInsets;

public final class PlayerNameApi31 {
    public static PlaybackMetrics.Builder c(PlaybackMetrics.Builder builder) {
        // This fixed name is what gets reported as the player in the metrics.
        return builder.setPlayerName("ExoPlayerLib");
    }

    public static RoundedCorner d(WindowInsets windowInsets) {
        // Position is fixed at 1, while MediaDurationApi31.b takes it from the caller.
        return windowInsets.getRoundedCorner(1);
    }

    public static void e(JobInfo.Builder builder) {
        // Expedited jobs allow fewer constraints, and build() throws if incompatible ones are set.
        builder.setExpedited(true);
    }

    public static void f(PlaybackMetrics.Builder builder, int playbackType) {
        builder.setPlaybackType(playbackType);
    }

    public static void g(AttachedSurfaceControl attachedSurfaceControl, SurfaceControl.Transaction transaction) {
        // The transaction is applied together with the next drawn frame, not immediately.
        attachedSurfaceControl.applyTransactionOnDraw(transaction);
    }

    public static void h(PlaybackMetrics.Builder builder, int streamSource) {
        builder.setStreamSource(streamSource);
    }
}
