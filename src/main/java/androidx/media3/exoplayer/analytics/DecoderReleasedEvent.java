package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class DecoderReleasedEvent implements ListenerSet.Event {
    public final int n;
    public final AnalyticsListener.EventTime u;
    public final String v;

    /**
     * Arguments come in the order eventTime, value, kind, unlike classes that take kind first.
     */
    public DecoderReleasedEvent(AnalyticsListener.EventTime eventTime, String value, int kind) {
        this.n = kind;
        this.u = eventTime;
        this.v = value;
    }

    @Override
    public final void invoke(Object listener) {
        // Kind 0 calls q0; any other kind calls f0.
        switch (this.n) {
            case 0:
                ((AnalyticsListener) listener).onAudioDecoderReleased(this.u, this.v);
                return;
            default:
                ((AnalyticsListener) listener).onVideoDecoderReleased(this.u, this.v);
                return;
        }
    }
}
