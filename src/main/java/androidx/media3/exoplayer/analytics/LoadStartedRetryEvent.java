package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.google.android.exoplayer2.Player;

/**
 * Each constructor fixes n itself: the Media3 one sets 0 and the exoplayer2 one sets 1. This keeps
 * n consistent with the field types.
 */
public final class LoadStartedRetryEvent
        implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {

    public final int n;
    public final Object v;
    public final Object w;
    public final Object x;
    public final int u;

    public LoadStartedRetryEvent(AnalyticsListener.EventTime eventTime, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int index) {
        this.n = 0;
        this.v = eventTime;
        this.w = loadEventInfo;
        this.x = mediaLoadData;
        this.u = index;
    }

    /**
     * The int goes into u in both constructors, so invoke reads it from u on either branch; only w
     * and x change meaning.
     */
    public LoadStartedRetryEvent(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventTime, Player.PositionInfo currentPosition, Player.PositionInfo nextPosition, int periodIndexCount) {
        this.n = 1;
        this.v = eventTime;
        this.u = periodIndexCount;
        this.w = currentPosition;
        this.x = nextPosition;
    }

    @Override
    public final void invoke(Object listener) {
        switch (n) {
            case 0: {
                int index = this.u;
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.onLoadStarted(
                        (AnalyticsListener.EventTime) v, (LoadEventInfo) w,
                        (MediaLoadData) x, index);
                return;
            }
            default: {
                // exoplayer2 path: v must be an exoplayer2 EventTime and w, x exoplayer2
                // PositionInfo, or the casts fail.
                Player.PositionInfo nextPosition = (Player.PositionInfo) x;
                com.google.android.exoplayer2.analytics.AnalyticsListener exoPlayer2Listener =
                        (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                exoPlayer2Listener.onPositionDiscontinuity(
                        (com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) v,
                        (Player.PositionInfo) w, nextPosition, u);
            }
        }
    }
}
