package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.maticoo.sdk.video.exo.analytics.e_2;

/**
 * Passes one boolean to a listener. u must be a Media3 EventTime for invoke but an analytics a for
 * a(), so each instance suits one interface.
 */
public final class SkipSilenceEvent implements ListenerSet.Event, com.maticoo.sdk.video.exo.util.q_2 {

    public final Object u;
    public final boolean n;

    public SkipSilenceEvent(Object target, boolean flag) {
        this.u = target;
        this.n = flag;
    }

    public final void invoke(Object listener) {
        boolean flag = this.n;
        ((AnalyticsListener) listener).onSkipSilenceEnabledChanged((AnalyticsListener.EventTime) u, flag);
    }

    public void a(Object listener) {
        boolean flag = this.n;
        e_2.c(
                (com.maticoo.sdk.video.exo.analytics.a) u, flag, (com.maticoo.sdk.video.exo.analytics.c_2) listener);
    }
}
