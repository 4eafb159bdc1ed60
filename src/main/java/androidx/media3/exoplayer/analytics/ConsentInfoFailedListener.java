package androidx.media3.exoplayer.analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;

import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.maticoo.sdk.video.exo.trackselection.h;
import com.maticoo.sdk.video.exo.trackselection.m_2;

import consent.ConsentManager;
import consent.ConsentRequest;

import j9.j;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Same layout as ConsentInfoUpdatedListener: n picks the invoke branch, and u and v are cast per implemented method. A
 * mismatched pair fails only when called.
 */
public final class ConsentInfoFailedListener implements ListenerSet.Event, Consumer, com.google.android.exoplayer2.util.ListenerSet.Event, ConsentInformation.OnConsentInfoUpdateFailureListener, j.a, m_2, com.maticoo.sdk.video.exo.util.q_2 {
    public final int n;
    public final Object u;
    public final Object v;

    public ConsentInfoFailedListener(int kind, Object source, Object argument) {
        this.n = kind;
        this.u = source;
        this.v = argument;
    }

    @Override
    public List a(int index, com.maticoo.sdk.video.exo.source.T group, int[] indices) {
        return com.maticoo.sdk.video.exo.trackselection.p_2.a((h) this.u, (int[]) this.v, index, group, indices);
    }

    @Override
    public void accept(Object listener) {
        AdsMediaSource adsMediaSource = (AdsMediaSource) this.u;
        ((HlsInterstitialsAdsLoader.Listener) listener).onStop(adsMediaSource.getMediaItem(), adsMediaSource.getAdsId(), (AdPlaybackState) this.v);
    }

    // Loads events up to the configured limit, falling back to other priorities, then attaches their metadata.
    @Override
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        j store = (j) this.u;
        // The limit is read again on every pass of the loop below, not cached.
        int limit = store.w.c();
        TransportContext transportContext = (TransportContext) this.v;
        ArrayList events = store.q(database, transportContext, limit);
        // Remaining room is filled from other priorities in enum declaration order, skipping the
        // context's own priority, which was already queried. Example: limit 100 and 70 loaded
        // first, so the next priority may add up to 30. Once the total reaches 100 the loop stops.
        for (Priority priority : Priority.values()) {
            if (priority != transportContext.getPriority()) {
                int remaining = store.w.c() - events.size();
                if (remaining <= 0) {
                    break;
                }
                TransportContext prioritized = transportContext.withPriority(priority);
                events.addAll(store.q(database, prioritized, remaining));
            }
        }
        HashMap hashMap = new HashMap();
        // Builds a clause such as "event_id IN (4,7,9)" from the numeric ids. With no events it
        // becomes "event_id IN ()".
        StringBuilder append = new StringBuilder("event_id IN (");
        int i = 0;
        while (i < events.size()) {
            append.append(((PersistedEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                append.append(',');
            }
            i++;
        }
        append.append(')');
        Cursor query = database.query("event_metadata", new String[]{"event_id", "name", "value"}, append.toString(), null, null, null, null);
        try {
            while (query.moveToNext()) {
                long eventId = query.getLong(0);
                // Metadata rows are grouped per event id, so one event can collect any number of
                // name/value entries.
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new j.b_2(query.getString(1), query.getString(2)));
            }
        } finally {
            // Closed in finally so a failing row read still releases the cursor.
            query.close();
        }
        // Events are replaced in place through the iterator, keeping their order. Events without
        // metadata are left exactly as loaded.
        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            PersistedEvent event = (PersistedEvent) listIterator.next();
            if (hashMap.containsKey(event.getId())) {
                EventInternal.Builder eventBuilder = event.getEvent().toBuilder();
                for (j.b_2 entry : (Set<j.b_2>) hashMap.get(event.getId())) {
                    eventBuilder.addMetadata(entry.a, entry.b);
                }
                long id = event.getId();
                TransportContext eventContext = event.getTransportContext();
                EventInternal updated = eventBuilder.build();
                // The rebuilt entry keeps the original id and context and carries only the rebuilt
                // payload.
                listIterator.set(PersistedEvent.create(id, eventContext, updated));
            }
        }
        return events;
    }

    @Override
    public void invoke(Object listener) {
        switch (this.n) {
            case 0:
                ((AnalyticsListener) listener).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.u, (TrackSelectionParameters) this.v);
                return;
            default:
                ((com.google.android.exoplayer2.analytics.AnalyticsListener) listener).onVideoEnabled((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime) this.u, (DecoderCounters) this.v);
                return;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        ConsentManager consentManager = (ConsentManager) this.u;
        ((ConsentRequest.Callback) this.v).onResult(false, formError, true);
        // checkInProgress is cleared after the callback, ending this check on failure.
        consentManager.checkInProgress = false;
    }

    @Override
    public void a(Object listener) {
        com.maticoo.sdk.video.exo.analytics.e_2.a((com.maticoo.sdk.video.exo.analytics.a) this.u, (com.maticoo.sdk.video.exo.decoder.f_2) this.v, (com.maticoo.sdk.video.exo.analytics.c_2) listener);
    }
}
