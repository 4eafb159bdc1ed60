package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.maticoo.sdk.video.exo.analytics.e_2;

/**
 * Both interfaces read the same index and flag, but they expect v to be different types. An
 * instance fits only the interface it was built for.
 */
public final class DeviceVolumeEvent implements ListenerSet.Event, com.maticoo.sdk.video.exo.util.q_2 {

    public final Object v;
    public final boolean n;
    public final int u;

    public DeviceVolumeEvent(
            int index,
            Object target,
            boolean flag) {
        // The constructor's order (index, target, flag) differs from the field order; both calls
        // pass the flag before the index.
        this.v = target;
        this.n = flag;
        this.u = index;
    }

    @Override
    public final void invoke(Object listener) {
        int index = this.u;
        ((AnalyticsListener) listener).onDeviceVolumeChanged((AnalyticsListener.EventTime) v, index, n);
    }

    public void a(Object listener) {
        int index = this.u;
        e_2.b(
                (com.maticoo.sdk.video.exo.analytics.a) v, n, index, (com.maticoo.sdk.video.exo.analytics.c_2) listener);
    }
}
