package androidx.media3.exoplayer.analytics;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.audio.AudioSink;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.video.VideoSize;
import com.maticoo.sdk.video.exo.analytics.e_2;
import com.maticoo.sdk.video.exo.trackselection.h;
import com.maticoo.sdk.video.exo.trackselection.m_2;

import java.util.List;

/**
 * The two listener paths number their kinds independently, and the m_2 path ignores n. A given
 * kind value must be paired with the interface it was meant for.
 */
public final class PlayerErrorEvent implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, m_2, com.maticoo.sdk.video.exo.util.q_2 {

    public final int n;
    public final Object u;
    public final Object v;

    public PlayerErrorEvent(int kind, Object target, Object payload) {
        this.n = kind;
        this.u = target;
        this.v = payload;
    }

    @Override
    public final void invoke(Object listener) {
        // Kinds 0 to 2 go to Media3 listeners and 3 and 4 to exoplayer2. Any other value,
        // including 7 and 8, treats v as a String, so those kinds must not reach invoke.
        switch (n) {
            case 0:
                PlaybackException playbackException = (PlaybackException) v;
                ((AnalyticsListener) listener).onPlayerError((AnalyticsListener.EventTime) u, playbackException);
                return;
            case 1:
                AudioSink.AudioTrackConfig audioTrackConfig = (AudioSink.AudioTrackConfig) v;
                ((AnalyticsListener) listener).onAudioTrackInitialized((AnalyticsListener.EventTime) u, audioTrackConfig);
                return;
            case 2:
                Exception exception2 = (Exception) v;
                ((AnalyticsListener) listener).onVideoCodecError((AnalyticsListener.EventTime) u, exception2);
                return;
            case 3: {
                VideoSize videoSize = (VideoSize) v;
                com.google.android.exoplayer2.analytics.AnalyticsListener exoPlayer2Listener = (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                exoPlayer2Listener.onVideoSizeChanged((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) u, videoSize);
                return;
            }
            case 4: {
                Metadata metadata = (Metadata) v;
                com.google.android.exoplayer2.analytics.AnalyticsListener exoPlayer2Listener2 = (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                exoPlayer2Listener2.onMetadata((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) u, metadata);
                return;
            }
            default: {
                String text = (String) v;
                com.google.android.exoplayer2.analytics.AnalyticsListener exoPlayer2Listener3 = (com.google.android.exoplayer2.analytics.AnalyticsListener) listener;
                exoPlayer2Listener3.onVideoDecoderReleased((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) u, text);
            }
        }
    }

    /**
     * This path always expects u to be h and v a String, regardless of n.
     */
    public List a(int index, com.maticoo.sdk.video.exo.source.T t, int[] iArr) {
        h trackFilter = (h) u;
        String language = (String) v;
        return com.maticoo.sdk.video.exo.trackselection.p_2.a(trackFilter, language, index, t, iArr);
    }

    public void a(Object listener) {
        // Kinds 7 and 8 pick their payload types. Any other kind, including 0 to 5, treats v as a
        // decoder f_2.
        switch (n) {
            case 7:
                e_2.a(
                        (com.maticoo.sdk.video.exo.analytics.a) u, (com.maticoo.sdk.video.exo.y0_2) v,
                        (com.maticoo.sdk.video.exo.analytics.c_2) listener);
                return;
            case 8:
                e_2.b(
                        (com.maticoo.sdk.video.exo.analytics.a) u, (com.maticoo.sdk.video.exo.u0_2) v,
                        (com.maticoo.sdk.video.exo.analytics.c_2) listener);
                return;
            default:
                e_2.d(
                        (com.maticoo.sdk.video.exo.analytics.a) u, (com.maticoo.sdk.video.exo.decoder.f_2) v,
                        (com.maticoo.sdk.video.exo.analytics.c_2) listener);
        }
    }
}
