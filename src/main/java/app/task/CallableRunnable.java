/*
 * Runs a Callable and settles the Task2 held in the completion source's n field. A returned value
 * becomes the result, a CancellationException cancels the task, and any other exception goes to
 * completionSource.l. Task2.callInBackground submits it to the background executor.
 */
package app.task;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

public final class CallableRunnable implements Runnable {
    public final Callable callable;
    public final b_2 completionSource;

    public CallableRunnable(b_2 completionSource, Callable callable) {
        this.completionSource = completionSource;
        this.callable = callable;
    }

    @Override
    public final void run() {
        b_2 completionSource = this.completionSource;
        Task2 task = (Task2) completionSource.n;
        try {
            // If the task was already completed, the IllegalStateException thrown here is caught
            // by the Exception clause below and passed to l.
            if (!task.trySetResult(this.callable.call())) {
                throw new IllegalStateException("Cannot set the result of a completed task.");
            }
        } catch (CancellationException unused) {
            if (!task.trySetCancelled()) {
                throw new IllegalStateException("Cannot cancel a completed task.");
            }
        } catch (Exception e) {
            completionSource.l(e);
        }
    }
}
