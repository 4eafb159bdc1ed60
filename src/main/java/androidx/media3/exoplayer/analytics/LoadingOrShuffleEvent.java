package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class LoadingOrShuffleEvent implements ListenerSet.Event {
    public final int n;
    public final AnalyticsListener.EventTime u;
    public final boolean v;

    /**
     * The argument order here is eventTime, kind, flag.
     */
    public LoadingOrShuffleEvent(AnalyticsListener.EventTime eventTime, int kind, boolean flag) {
        this.n = kind;
        this.u = eventTime;
        this.v = flag;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 calls N; any other kind calls V.
        switch (this.n) {
            case 0:
                ((AnalyticsListener) listener).onIsLoadingChanged(this.u, this.v);
                return;
            default:
                ((AnalyticsListener) listener).onShuffleModeChanged(this.u, this.v);
                return;
        }
    }
}
