package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

/**
 * Carries two ints, passed as the second and third arguments in that order. Kind 0 targets Media3
 * listeners; any other value targets exoplayer2.
 */
public final class SurfaceSizeEvent implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event {

    public final int n;
    public final Object w;
    public final int u;
    public final int v;

    /**
     * kind is the third constructor argument and target the fourth, unlike the other holders here.
     */
    public SurfaceSizeEvent(int firstValue, int secondValue, int kind, Object target) {
        this.n = kind;
        this.w = target;
        this.u = firstValue;
        this.v = secondValue;
    }

    @Override
    public final void invoke(Object listener) {
        switch (n) {
            case 0:
                int width3 = u;
                int height3 = v;
                AnalyticsListener analyticsListener3 = (AnalyticsListener) listener;
                analyticsListener3.onSurfaceSizeChanged((AnalyticsListener.EventTime) w, width3, height3);
                return;

            default:
                int width2 = u;
                int height2 = v;
                com.google.android.exoplayer2.analytics.AnalyticsListener exoPlayer2Listener = (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                exoPlayer2Listener.onSurfaceSizeChanged((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) w, width2, height2);
                return;
        }
    }
}
