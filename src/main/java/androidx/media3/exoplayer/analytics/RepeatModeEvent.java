package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class RepeatModeEvent implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int n;
    public final Object u;
    public final int v;

    /**
     * Value comes before kind. Both are ints, so swapping them still compiles and silently routes
     * the event wrongly.
     */
    public RepeatModeEvent(int value, int kind, Object source) {
        this.n = kind;
        this.u = source;
        this.v = value;
    }

    @Override
    public final void invoke(Object listener) {
        // Kinds 0 and 1 expect a media3 EventTime in u. Any other kind expects the exoplayer2 one.
        switch (this.n) {
            case 0:
                ((AnalyticsListener) listener).onRepeatModeChanged((AnalyticsListener.EventTime) this.u, this.v);
                return;
            case 1:
                ((AnalyticsListener) listener).onPlaybackSuppressionReasonChanged((AnalyticsListener.EventTime) this.u, this.v);
                return;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) listener).onRepeatModeChanged((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.u, this.v);
                return;
        }
    }
}
