package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

import com.applovin.impl.d2_2;
import com.applovin.impl.j2_2;
import com.applovin.impl.k2_2;
import com.applovin.impl.q6_2;
import com.applovin.impl.sdk.k_2;
import com.google.android.exoplayer2.Player;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.maticoo.sdk.video.exo.analytics.e_2;

import consent.ConsentManager;
import consent.ConsentRequest;

/**
 * Same pattern as ConsentInfoUpdatedListener and ConsentInfoFailedListener: n chooses the invoke branch, and u and v are cast per interface
 * method.
 */
public final class ConsentFormFailedListener implements ListenerSet.Event, k2_2.a, com.google.android.exoplayer2.util.ListenerSet.Event, UserMessagingPlatform.OnConsentFormLoadFailureListener, com.maticoo.sdk.video.exo.util.q_2 {
    public final int n;
    public final Object u;
    public final Object v;

    public ConsentFormFailedListener(int kind, Object source, Object argument) {
        this.n = kind;
        this.u = source;
        this.v = argument;
    }

    @Override
    public void a(d2_2 first, j2_2 second) {
        q6_2.a((q6_2) this.u, (k_2) this.v, first, second);
    }

    @Override
    public void invoke(Object listener) {
        // Kinds 0 to 2 call the media3 collector. Every other kind goes to the exoplayer2
        // collector, so u must then be that library's EventTime.
        switch (this.n) {
            case 0:
                ((AnalyticsListener) listener).onVideoDisabled((AnalyticsListener.EventTime) this.u, (DecoderCounters) this.v);
                return;
            case 1:
                ((AnalyticsListener) listener).onTracksChanged((AnalyticsListener.EventTime) this.u, (Tracks) this.v);
                return;
            case 2:
                ((AnalyticsListener) listener).onAudioSinkError((AnalyticsListener.EventTime) this.u, (Exception) this.v);
                return;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) listener).onAvailableCommandsChanged((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.u, (Player.Commands) this.v);
                return;
        }
    }

    @Override
    public void a(Object listener) {
        e_2.b((com.maticoo.sdk.video.exo.analytics.a) this.u, (String) this.v, (com.maticoo.sdk.video.exo.analytics.c_2) listener);
    }

    /**
     * Ends a check left open by ConsentInfoUpdatedListener.onConsentInfoUpdateSuccess when the form fails to load. The
     * third onResult argument is false here, unlike the info-update failure in ConsentInfoFailedListener.
     */
    @Override
    public void onConsentFormLoadFailure(FormError formError) {
        ConsentManager consentManager = (ConsentManager) this.u;
        ConsentRequest.Callback callback = (ConsentRequest.Callback) this.v;
        callback.onResult(false, formError, false);
        consentManager.checkInProgress = false;
    }
}
