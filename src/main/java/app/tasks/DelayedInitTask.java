package app.tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import app.crash.CrashGuard;
import app.ml.ModelFeatureStarter;

/**
 * Variant 0 starts the model feature unless CrashGuard tracks IntTask; any other variant only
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
                if (CrashGuard.isTracked(IntTask.class)) {
                    return;
                }
                try {
                    ModelFeatureStarter.start();
                    return;
                } catch (Throwable th) {
                    CrashGuard.reportError(IntTask.class, th);
                    return;
                }
            default:
                int i = AlarmManagerSchedulerBroadcastReceiver.a_5;
                return;
        }
    }
}
