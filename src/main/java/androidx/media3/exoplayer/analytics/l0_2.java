package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class l0_2 implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {
    public final int n;
    public final Object v;
    public final int u;

    /**
     * Fields are swapped relative to g0_2: v holds the source object and u the int value. The
     * constructor order is value, kind, source.
     */
    public l0_2(int value, int kind, Object source) {
        this.n = kind;
        this.v = source;
        this.u = value;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 expects a media3 EventTime in v. Any other kind expects the exoplayer2 one.
        switch (this.n) {
            case 0:
                DefaultAnalyticsCollector.U((AnalyticsListener.EventTime) this.v, this.u, (AnalyticsListener) listener);
                return;
            default:
                com.google.android.exoplayer2.analytics.AnalyticsCollector.t((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.v, this.u, (com.google.android.exoplayer2.analytics.AnalyticsListener) listener);
                return;
        }
    }
}
