package androidx.media3.exoplayer.analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.util.ListenerSet;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.maticoo.sdk.video.exo.analytics.e_2;
import com.maticoo.sdk.video.exo.text.d_2;

import consent.ConsentManager;
import consent.ConsentRequest;
import app.dispatch.TaskCallbacks;

import j9.j;

/**
 * Each instance adapts one of several unrelated callback interfaces. n selects the branch in
 * invoke, and u and v are cast to the types that branch expects. Pairing the wrong objects with a
 * kind compiles but throws ClassCastException when the event fires.
 */
public final class ConsentInfoUpdatedListener implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event, ConsentInformation.OnConsentInfoUpdateSuccessListener, SynchronizationGuard.CriticalSection, j.a, com.maticoo.sdk.video.exo.util.q_2 {
    public final int n;
    public final Object u;
    public final Object v;

    public ConsentInfoUpdatedListener(int kind, Object source, Object argument) {
        this.n = kind;
        this.u = source;
        this.v = argument;
    }

    @Override
    public void a(Object listener) {
        e_2.a((com.maticoo.sdk.video.exo.analytics.a) this.u, (d_2) this.v, (com.maticoo.sdk.video.exo.analytics.c_2) listener);
    }

    // Runs the given statement, reports events that reached the retry limit per transport, then deletes them.
    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        j store = (j) this.u;
        // The caller's statement runs first, so the count below already reflects any rows it
        // changed.
        database.compileStatement((String) this.v).execute();
        // Counting must come before the delete at the end; reversed, nothing would be reported.
        // The threshold of 16 attempts must stay equal in both queries.
        Cursor rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
        try {
            while (rawQuery.moveToNext()) {
                int count = rawQuery.getInt(0);
                String string = rawQuery.getString(1);
                store.m(count, LogEventDropped.Reason.MAX_RETRIES_REACHED, string);
            }
        } finally {
            // Closed in finally so the cursor is released even if m throws partway through the
            // rows.
            rawQuery.close();
        }
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public Object execute() {
        return ((i9.i) this.u).c.loadBatch((TransportContext) this.v);
    }

    @Override
    public void invoke(Object listener) {
        switch (this.n) {
            case 0:
                ((AnalyticsListener) listener).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.u, (PlaybackParameters) this.v);
                return;
            case 1:
                ((AnalyticsListener) listener).onMetadata((AnalyticsListener.EventTime) this.u, (Metadata) this.v);
                return;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) listener).onAudioEnabled((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.u, (DecoderCounters) this.v);
                return;
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentManager consentManager = (ConsentManager) this.u;
        ConsentRequest.Callback callback = (ConsentRequest.Callback) this.v;
        boolean canRequestAds = consentManager.consentInformation.canRequestAds();
        // underAge is simply the negation of canRequestAds.
        consentManager.underAge = !canRequestAds;
        consentManager.loaded = true;
        // loaded and lastLoadTime are set before onInfoUpdated, so the state is current if the
        // callback reads it.
        consentManager.lastLoadTime = System.currentTimeMillis();
        callback.onInfoUpdated();
        // When ads are allowed the check ends here. Otherwise checkInProgress stays set while the
        // form loads; the ConsentFormFailedListener clears it.
        if (canRequestAds) {
            callback.onResult(false, null, false);
            consentManager.checkInProgress = false;
        } else {
            TaskCallbacks loadSuccessListener = new TaskCallbacks(5, consentManager, callback);
            ConsentFormFailedListener loadFailureListener = new ConsentFormFailedListener(5, consentManager, callback);
            UserMessagingPlatform.loadConsentForm(consentManager.appContext, loadSuccessListener, loadFailureListener);
        }
    }
}
