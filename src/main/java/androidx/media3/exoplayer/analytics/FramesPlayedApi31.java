package androidx.media3.exoplayer.analytics;

import android.content.ClipData;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.media.metrics.PlaybackMetrics;
import android.view.ContentInfo;

public final class FramesPlayedApi31 {
    /**
     * Starts a ContentInfo builder for the clip; source is passed through unchecked.
     */
    public static ContentInfo.Builder c(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }

    /**
     * Replaces any effect already set on the node.
     */
    public static void d(RenderNode renderNode, RenderEffect renderEffect) {
        renderNode.setRenderEffect(renderEffect);
    }

    public static void e(PlaybackMetrics.Builder builder, int count) {
        builder.setVideoFramesPlayed(count);
    }
}
