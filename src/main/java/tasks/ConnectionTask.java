/*
 * A FunctionAdapter task whose connect step, holding the binder's lock, does four things in order.
 * It adds a completion source to the ReviewServiceBinder's pending tasks, attaches a completion
 * listener to that source's task, counts the connection, and binds the connector with the given
 * callbacks.
 */
package tasks;

import com.google.android.gms.tasks.TaskCompletionSource;

import review.ReviewCallbacks;
import listeners.TaskCompleteListener;

public final class ConnectionTask extends FunctionAdapter {
    public final TaskCompletionSource completionSource;
    public final ReviewCallbacks connectCallback;
    public final ReviewServiceBinder connector;

    /**
     * The first completion source goes to the superclass; the second is the one tracked in
     * pendingTasks.
     */
    public ConnectionTask(ReviewServiceBinder connector, TaskCompletionSource source, TaskCompletionSource taskCompletionSource, ReviewCallbacks installReferrerStateListener) {
        super(source);
        this.completionSource = taskCompletionSource;
        this.connectCallback = installReferrerStateListener;
        this.connector = connector;
    }

    @Override // tasks.FunctionAdapter
    public final void connect() {
        // Holding the lock makes the add, the count increment and the bind one step with respect
        // to other code that uses the same lock.
        synchronized (this.connector.lock) {
            ReviewServiceBinder installReferrerServiceConnectionHandler = this.connector;
            TaskCompletionSource completionSource = this.completionSource;
            installReferrerServiceConnectionHandler.pendingTasks.add(completionSource);
            completionSource.getTask().addOnCompleteListener(new TaskCompleteListener(installReferrerServiceConnectionHandler, completionSource, 1));
            // getAndIncrement returns the previous count, so the first call sees 0 and logs
            // nothing, and the second sees 1 and logs the warning. Binding still happens in both
            // cases.
            if (this.connector.connectCount.getAndIncrement() > 0) {
                this.connector.logger.warn("Already connected to the service.");
            }
            ReviewServiceBinder.bindConnector(this.connector, this.connectCallback);
        }
    }
}
