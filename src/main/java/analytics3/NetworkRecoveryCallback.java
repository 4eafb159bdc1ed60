/*
 * Restarts reporting when Android signals that a network has become available. onAvailable checks
 * connectivity again through NetworkClient. If the check passes, it posts reportIfNeeded to
 * ReportManager's single-thread executor, so the report runs after any work already queued there.
 */
package analytics3;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import java.util.concurrent.ScheduledExecutorService;

import analytics2.NetworkClient;

public final class NetworkRecoveryCallback extends ConnectivityManager.NetworkCallback {

    public final ReportManager manager;
    public final Context context;

    public NetworkRecoveryCallback(ReportManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onAvailable(Network network) {

        Context appContext = context;
        if (NetworkClient.isNetworkAvailable(appContext)) {
            ReportManager manager = this.manager;
            // -1 removes the minimum batch size, so any non-empty stored batch is sent.
            Runnable reportingTask = () -> manager.reportIfNeeded(appContext, -1);
            ScheduledExecutorService executor = manager.executor;
            executor.execute(reportingTask);
        }
    }
}
