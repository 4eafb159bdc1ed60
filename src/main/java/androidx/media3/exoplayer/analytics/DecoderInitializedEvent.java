package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

/**
 * Kind 0 calls DefaultAnalyticsCollector.f and any other kind calls z. Both get the string and the
 * two longs in constructor order.
 */
public final class DecoderInitializedEvent implements ListenerSet.Event {

    public final int n;
    public final AnalyticsListener.EventTime u;
    public final String v;
    public final long w;
    public final long x;

    public DecoderInitializedEvent(AnalyticsListener.EventTime eventTime, String sessionId, long startMs, long endMs, int kind) {
        this.n = kind;
        this.u = eventTime;
        this.v = sessionId;
        this.w = startMs;
        this.x = endMs;
    }

    public final void invoke(Object listener) {
        switch (n) {
            case 0:
                ((AnalyticsListener) listener).onAudioDecoderInitialized(u, v, w, x);
                return;
            default:
                ((AnalyticsListener) listener).onVideoDecoderInitialized(u, v, w, x);
        }
    }
}
