package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

/**
 * Replays one position change to each AnalyticsListener from the values captured at construction.
 */
public final class PositionDiscontinuityEvent implements ListenerSet.Event {

    public final AnalyticsListener.EventTime n;
    public final int u;
    public final Player.PositionInfo v;
    public final Player.PositionInfo w;

    /**
     * The constructor takes the reason last, but the fields store it second; invoke passes it
     * before both positions.
     */
    public PositionDiscontinuityEvent(
            AnalyticsListener.EventTime eventTime,
            Player.PositionInfo oldPosition,
            Player.PositionInfo newPosition,
            int reason) {
        this.n = eventTime;
        this.u = reason;
        this.v = oldPosition;
        this.w = newPosition;
    }

    @Override
    public final void invoke(Object obj) {
        Player.PositionInfo newPosition = this.w;
        AnalyticsListener listener = (AnalyticsListener) obj;
        listener.onPositionDiscontinuity(n, v, newPosition, u);
    }
}
