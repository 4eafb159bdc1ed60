package app.tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.crash.CrashGuard;
import com.facebook.appevents.ml.ModelManager;
import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

/**
 * Variant 0 starts the model feature unless CrashGuard tracks ModelManager; any other variant only
 * reads a static field.
 */
public final class DelayedInitTask implements Runnable {
    public final int variant;

    public DelayedInitTask(int i) {
        this.variant = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                if (CrashGuard.isTracked(ModelManager.class)) {
                    return;
                }
                try {
                    SuggestedEventsManager.enable();
                    return;
                } catch (Throwable th) {
                    CrashGuard.reportError(ModelManager.class, th);
                    return;
                }
            default:
                // AlarmManagerSchedulerBroadcastReceiver's upload callback: nothing more to do.
                return;
        }
    }
}
