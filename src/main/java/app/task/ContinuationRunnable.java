/*
 * Applies a Continuation2 to an already finished antecedent task and settles the completion
 * source's Task2 with the outcome. Task2.continueWith runs it when the antecedent is already done,
 * and TaskContinuation submits it when the antecedent finishes later.
 */
package app.task;

import com.android.billingclient.api.b_2;

import java.util.concurrent.CancellationException;

public final class ContinuationRunnable implements Runnable {
    public final b_2 completionSource;
    public final Continuation2 continuation;
    public final Task2 task;

    public ContinuationRunnable(b_2 completionSource, Continuation2 continuation, Task2 task) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void run() {
        b_2 completionSource = this.completionSource;
        Task2 task2 = (Task2) completionSource.n;
        try {
            // The continuation gets the antecedent task itself, so it can read that task's result
            // or error. An IllegalStateException thrown here is caught below and sent to l.
            if (!task2.trySetResult(this.continuation.then(this.task))) {
                throw new IllegalStateException("Cannot set the result of a completed task.");
            }
        } catch (CancellationException unused) {
            // This exception escapes run(), because the sibling Exception clause does not catch
            // exceptions raised inside another catch block.
            if (!task2.trySetCancelled()) {
                throw new IllegalStateException("Cannot cancel a completed task.");
            }
        } catch (Exception e) {
            completionSource.l(e);
        }
    }
}
