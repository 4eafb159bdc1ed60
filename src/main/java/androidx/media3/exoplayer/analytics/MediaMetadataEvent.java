package androidx.media3.exoplayer.analytics;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.UserMessagingPlatform;
import com.maticoo.sdk.video.exo.W0;
import com.maticoo.sdk.video.exo.analytics.e_2;
import com.maticoo.sdk.video.exo.video.y_2;

public final class MediaMetadataEvent
        implements ListenerSet.Event, UserMessagingPlatform.OnConsentFormLoadSuccessListener, com.google.android.exoplayer2.util.ListenerSet.Event, com.maticoo.sdk.video.exo.util.q_2 {

    public final int n;
    public final Object u;
    public final Object v;

    public MediaMetadataEvent(int kind, Object target, Object payload) {
        this.n = kind;
        this.u = target;
        this.v = payload;
    }

    public final void invoke(Object listener) {
        // Kind 0 goes to Media3 with MediaMetadata; any other kind is taken as exoplayer2 with
        // DecoderCounters.
        switch (n) {
            case 0:
                ((AnalyticsListener) listener).onMediaMetadataChanged((AnalyticsListener.EventTime) u, (MediaMetadata) v);
                return;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) listener).onAudioDisabled(
                        (com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) u, (DecoderCounters) v);
        }
    }

    public void a(Object listener) {
        // This path has its own kind numbers: 4 expects y_2 and 5 expects W0. Everything else,
        // including 0, treats v as an Exception.
        switch (n) {
            case 4:
                e_2.a(
                        (com.maticoo.sdk.video.exo.analytics.a) u, (y_2) v, (com.maticoo.sdk.video.exo.analytics.c_2) listener);
                return;
            case 5:
                e_2.a(
                        (com.maticoo.sdk.video.exo.analytics.a) u, (W0) v, (com.maticoo.sdk.video.exo.analytics.c_2) listener);
                return;
            default:
                e_2.d(
                        (com.maticoo.sdk.video.exo.analytics.a) u, (Exception) v, (com.maticoo.sdk.video.exo.analytics.c_2) listener);
        }
    }

    /**
     * The consent callback ignores n; u and v must be the cmp a and its a_2.
     */
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        // The loaded form stays with the SDK's consent flow (its handler is internal to the SDK),
        // which shows it when the flow asks for it.
        com.applovin.impl.privacy.cmp.a cmp = (com.applovin.impl.privacy.cmp.a) u;
    }
}
