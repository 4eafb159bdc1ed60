package androidx.media3.exoplayer.analytics;

import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.maticoo.sdk.video.exo.C0;
import com.maticoo.sdk.video.exo.analytics.e_2;
import com.maticoo.sdk.video.exo.util.n_2;
import com.maticoo.sdk.video.exo.util.r;

import android.util.SparseArray;

import java.util.Date;

/**
 * One holder serves several callback interfaces. Only invoke(Object) switches on n; every other
 * method ignores n and always casts u and v to fixed types. The instance must therefore be built
 * with the types its receiving interface expects.
 */
public final class OnEventsIterationFinished
        implements ListenerSet.IterationFinishedEvent,
        ListenerSet.Event,
        com.google.android.exoplayer2.util.ListenerSet.IterationFinishedEvent,
        com.google.android.exoplayer2.util.ListenerSet.Event,
        Continuation,
        com.maticoo.sdk.video.exo.util.q_2,
        r {

    public final int n;
    public final Object u;
    public final Object v;

    public OnEventsIterationFinished(int kind, Object target, Object payload) {
        this.n = kind;
        this.u = target;
        this.v = payload;
    }

    // q_2
    public final void a(Object listener) {
        // Whatever n is, v must be a decoder f_2 and u an analytics a here.
        com.maticoo.sdk.video.exo.decoder.f_2 payload = (com.maticoo.sdk.video.exo.decoder.f_2) this.v;
        com.maticoo.sdk.video.exo.analytics.c_2 listenerTyped = (com.maticoo.sdk.video.exo.analytics.c_2) listener;
        e_2.c((com.maticoo.sdk.video.exo.analytics.a) this.u, payload, listenerTyped);
    }

    // ListenerSet.Event (media3 and exoplayer2)
    public void invoke(Object listener) {
        // Only kinds 1 and 3 have their own branch. Every other value, including 0 and 2, falls to
        // the default and treats v as an exoplayer2 PlaybackException.
        switch (n) {
            case 1:
                // Media3 path: u must be a Media3 EventTime, not the exoplayer2 one.
                DecoderCounters counters1 = (DecoderCounters) v;
                AnalyticsListener analyticsListener1 = (AnalyticsListener) listener;
                analyticsListener1.onAudioEnabled((AnalyticsListener.EventTime) u, counters1);
                return;

            case 3:
                MediaLoadData loadData = (MediaLoadData) v;
                com.google.android.exoplayer2.analytics.AnalyticsListener exoPlayer2Listener =
                        (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                exoPlayer2Listener.onUpstreamDiscarded((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) u, loadData);
                return;

            default:
                PlaybackException playbackException = (PlaybackException) v;
                com.google.android.exoplayer2.analytics.AnalyticsListener exoPlayer2Listener2 =
                        (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                exoPlayer2Listener2.onPlayerError((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) u, playbackException);
                return;
        }
    }

    // Continuation (Play Services tasks)
    public Object then(Task task) {
        // The value from ConfigFetchHandler.c becomes this continuation's result, so the next task
        // in the chain sees it.
        Date fetchTime = (Date) v;
        return ConfigFetchHandler.c((ConfigFetchHandler) u, fetchTime, task);
    }

    // r
    public final void a(Object listener, n_2 flags) {
        // The r path is the only one that receives the iteration flags; they are passed through
        // unchanged.
        C0 payload = (C0) this.v;
        com.maticoo.sdk.video.exo.analytics.c_2 listenerTyped =
                (com.maticoo.sdk.video.exo.analytics.c_2) listener;
        e_2 target = (e_2) this.u;
        target.a(payload, listenerTyped, flags);
    }

    // ListenerSet.IterationFinishedEvent (media3)
    public void invoke(Object listener, FlagSet flags) {
        // Runs once a Media3 listener iteration ends; the FlagSet holds the events raised during
        // that iteration.
        Player player = (Player) v;
        AnalyticsListener analyticsListener =
                (AnalyticsListener) listener;
        // The iteration's events go to the listener with the player that raised them and the
        // collector u's time of each.
        analyticsListener.onEvents(player, new AnalyticsListener.Events(flags,
                eventTimes(DefaultAnalyticsCollector.class, (DefaultAnalyticsCollector) u)));
    }

    // ListenerSet.IterationFinishedEvent (exoplayer2)
    public void invoke(Object listener, com.google.android.exoplayer2.util.FlagSet flags) {
        // Same step with exoplayer2 types; a Media3 Player or collector here fails the cast.
        com.google.android.exoplayer2.Player player = (com.google.android.exoplayer2.Player) v;
        com.google.android.exoplayer2.analytics.AnalyticsListener exoPlayer2Listener =
                (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
        exoPlayer2Listener.onEvents(player, new com.google.android.exoplayer2.analytics.AnalyticsListener.Events(flags,
                eventTimes(com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector.class,
                        (com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector) u)));
    }

    // The collector keeps the time of each event it raised; Events takes the one for every flag.
    private static SparseArray eventTimes(Class<?> collectorClass, Object collector) {
        try {
            java.lang.reflect.Field eventTimes = collectorClass.getDeclaredField("eventTimes");
            eventTimes.setAccessible(true);
            return (SparseArray) eventTimes.get(collector);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
