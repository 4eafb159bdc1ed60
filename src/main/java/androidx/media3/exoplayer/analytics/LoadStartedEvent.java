package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.maticoo.sdk.utils.device.DeviceUtil;
import com.maticoo.sdk.video.exo.analytics.e_2;
import com.maticoo.sdk.video.exo.source.k_2;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * There is no kind field; each interface method reads all three fields with its own casts. An
 * instance therefore fits only the one interface its arguments were built for.
 */
public final class LoadStartedEvent implements ListenerSet.Event, DeviceUtil.OnGetASIDListener, com.maticoo.sdk.video.exo.util.q_2 {
    public final Object n;
    public final Object u;
    public final Object v;

    public LoadStartedEvent(Object source, Object argument, Object listenerTarget) {
        this.n = source;
        this.u = argument;
        this.v = listenerTarget;
    }

    @Override
    public void a(Object listener) {
        e_2.a((com.maticoo.sdk.video.exo.analytics.a) this.n, (k_2) this.u, (com.maticoo.sdk.video.exo.source.p_2) this.v, (com.maticoo.sdk.video.exo.analytics.c_2) listener);
    }

    @Override
    public void invoke(Object listener) {
        ((AnalyticsListener) listener).onLoadStarted((AnalyticsListener.EventTime) this.n, (LoadEventInfo) this.u, (MediaLoadData) this.v);
    }

    @Override
    public void onGetASID(String asid, int status) {
        // Passes both flags and the listener along with the ASID result.
        DeviceUtil.a((AtomicBoolean) this.n, (AtomicBoolean) this.u, (DeviceUtil.OnInitDeviceListener) this.v, asid, status);
    }
}
