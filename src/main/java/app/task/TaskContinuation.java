/*
 * A Continuation2 that Task2.continueWith queues while the antecedent task is still pending. When
 * the task runs its continuations, then() submits a ContinuationRunnable for the finished task to
 * the stored executor. A rejected submission is wrapped in ExecutorException and passed to the
 * completion source's l. then() always returns null.
 */
package app.task;

import com.facebook.bolts.ExecutorException;

import com.android.billingclient.api.b_2;

import java.util.concurrent.Executor;

public final class TaskContinuation implements Continuation2 {
    public final b_2 completionSource;
    public final Continuation2 continuation;
    public final Executor executor;
    public TaskContinuation(b_2 completionSource, Continuation2 continuation, Executor executor) {
        this.completionSource = completionSource;
        this.continuation = continuation;
        this.executor = executor;
    }
    @Override
    public final Object then(Task2 task) throws Exception {
        Continuation2 continuation = this.continuation;
        Executor executor = this.executor;
        b_2 completionSource = this.completionSource;
        try {
            executor.execute(new ContinuationRunnable(completionSource, continuation, task));
            return null;
        } catch (Exception e) {
            completionSource.l(new ExecutorException(e));
            return null;
        }
    }
}
