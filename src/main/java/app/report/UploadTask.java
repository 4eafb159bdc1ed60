/*
 * Runnable that does one of four unrelated jobs chosen by type, with target cast to match. Type 0
 * forces a batch upload for an EventReporter. Type 1 shows a Material bottom bar, and type 2
 * records an impression through the target's ad events object. Any other type restarts an ad load
 * with a 20-second timeout.
 */
package app.report;

import android.util.Log;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.iab.omid.library.tradplus.adsession.AdEvents;
import com.tp.adx.sdk.InnerNativeMgr;

import ads.adapter3.BaseAd;
import ads.adapter3.PlatformInitCallback;
import ads.adapter3.SessionTimerTask;
import app.core.AdUtils;

import java.util.Iterator;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UploadTask implements Runnable {
    public final int type;
    public final Object target;

    public UploadTask(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                EventReporter eventReporter = (EventReporter) this.target;
                // Same batching as EventReporter.uploadIfNeeded, but without the batch-size and
                // two-minute condition, so any pending event is sent whenever the network is
                // available and no batch is in flight.
                synchronized (eventReporter) {
                    eventReporter.pendingEvents.size();
                    int batch = eventReporter.batchSize;
                    boolean isNetworkAvailable = eventReporter.mediaHelper != null ? AdUtils.isNetworkAvailable() : false;
                    if (isNetworkAvailable) {
                        try {
                            if (!eventReporter.pendingEvents.isEmpty()) {
                                AtomicBoolean atomicBoolean = eventReporter.isUploading;
                                if (atomicBoolean.compareAndSet(false, true)) {
                                    // room counts free slots. With batchSize 5 and an empty
                                    // uploadingEvents, up to 5 pending records are copied. With 5
                                    // left over from a failed send, none are added and the old
                                    // batch is resent.
                                    int room = batch - eventReporter.uploadingEvents.size();
                                    if (room > 0) {
                                        Iterator it = eventReporter.pendingEvents.iterator();
                                        int count = 0;
                                        while (true) {
                                            int next = count + 1;
                                            if (count >= room || !it.hasNext()) {
                                                break;
                                            }
                                            eventReporter.uploadingEvents.add((EventRecord) it.next());
                                            count = next;
                                        }
                                    }
                                    eventReporter.lastUploadTime = System.currentTimeMillis();
                                    // The flag is released when there was nothing to send or the
                                    // post could not start; otherwise it stays set until
                                    // requeueEvents or onUploadFailed clears it.
                                    if (eventReporter.uploadingEvents.isEmpty() || !eventReporter.uploadEvents(eventReporter.uploadingEvents)) {
                                        atomicBoolean.set(false);
                                    } else {
                                        eventReporter.pendingEvents.removeAll(eventReporter.uploadingEvents);
                                        String message = "uploadEvents #### remove reportEvents, left events: " + eventReporter.pendingEvents.size();
                                        if (AdUtils.enabled) {
                                            Log.e("report", message);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            eventReporter.isUploading.set(false);
                            e.getMessage();
                        }
                    }
                }
                return;
            case 1:
                ((BaseTransientBottomBar) this.target).show();
                return;
            case 2:
                // When the field read here is null, no impression is recorded.
                AdEvents adEvents = ((InnerNativeMgr) this.target).j;
                if (adEvents != null) {
                    adEvents.impressionOccurred();
                }
                return;
            default:
                PlatformInitCallback platformInitCallback = (PlatformInitCallback) this.target;
                BaseAd baseAd = platformInitCallback.ad;
                baseAd.state = 2;
                Timer timer = baseAd.timeoutTimer;
                // Any earlier timer is cancelled first, which also discards its scheduled task, so
                // only one timeout is pending for this ad.
                if (timer != null) {
                    timer.cancel();
                    baseAd.timeoutTimer = null;
                }
                baseAd.timeoutTimer = new Timer();
                // The timeout task runs 20 seconds after scheduling unless the timer is cancelled
                // first.
                baseAd.timeoutTimer.schedule(new SessionTimerTask(baseAd), 20000L);
                baseAd.loadStartTime = System.currentTimeMillis();
                baseAd.load(baseAd.buildTrackParams());
        }
    }
}
