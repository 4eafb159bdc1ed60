package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AudioSessionIdEvent implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int n;
    public final Object v;
    public final int u;

    /**
     * Fields are swapped relative to RepeatModeEvent: v holds the source object and u the int value. The
     * constructor order is value, kind, source.
     */
    public AudioSessionIdEvent(int value, int kind, Object source) {
        this.n = kind;
        this.v = source;
        this.u = value;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 expects a media3 EventTime in v. Any other kind expects the exoplayer2 one.
        switch (this.n) {
            case 0:
                ((AnalyticsListener) listener).onAudioSessionIdChanged((AnalyticsListener.EventTime) this.v, this.u);
                return;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) listener).onPlaybackStateChanged((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.v, this.u);
                return;
        }
    }
}
