/*
 * A task that can be completed only once: a result or a cancellation is set under lock, and the
 * queued continuations are then dispatched. Each static helper creates its task through a b_2
 * completion source whose n field holds the Task2. callInBackground and delay complete that task
 * from executors. continueWith chains a Continuation2 that runs at once if this task is done, or
 * is queued as a TaskContinuation otherwise.
 */
package app.task;

import com.facebook.bolts.ExecutorException;

import com.android.billingclient.api.b_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class Task2<TResult> {
    public static final ExecutorService BACKGROUND_EXECUTOR;
    public static final TaskExecutors.ImmediateExecutor IMMEDIATE_EXECUTOR;
    public static final Task2<?> NULL_RESULT_TASK;
    public static final MainThreadExecutors.UiThreadExecutor UI_EXECUTOR;
    /**
     * runContinuations sets this to null once the task completes. continueWith only adds to it
     * while the task is not completed, so it never reaches the null list.
     */
    public ArrayList continuations = new ArrayList();
    public boolean completed;
    public Exception error;

    public final Object lock = new Object();
    public TResult result;

    static {
        TaskExecutors executors = TaskExecutors.INSTANCE;
        BACKGROUND_EXECUTOR = executors.background;
        IMMEDIATE_EXECUTOR = executors.immediate;
        UI_EXECUTOR = MainThreadExecutors.INSTANCE.uiThread;
        // Passing null picks the Boolean constructor, which gives a completed task with a null
        // result. delay returns this task for delays that are not positive.
        NULL_RESULT_TASK = new Task2<>(null);
        new Task2<>(Boolean.TRUE);
        new Task2<>(Boolean.FALSE);
        new Task2<>(0);
    }

    public Task2() {}

    public static <TResult> Task2<TResult> callInBackground(Callable<TResult> callable) {
        Executor executor = BACKGROUND_EXECUTOR;
        b_2 completionSource = new b_2();
        try {
            executor.execute(new CallableRunnable(completionSource, callable));
        } catch (Exception e) {
            // If the executor rejects the runnable, the failure is wrapped in ExecutorException
            // and given to completionSource.l instead of being thrown to the caller.
            completionSource.l(new ExecutorException(e));
        }
        return (Task2) completionSource.n;
    }

    public static Task2<Void> delay(long delayMillis) {
        ScheduledExecutorService scheduledExecutorService = TaskExecutors.INSTANCE.scheduled;
        // A delay of zero or less returns the shared completed task without scheduling anything.
        if (delayMillis <= 0) {
            return (Task2<Void>) NULL_RESULT_TASK;
        }
        b_2 completionSource = new b_2();
        // When the delay ends, LoadCallbackRunnable kind 0 gives the task a null result.
        scheduledExecutorService.schedule(new LoadCallbackRunnable(completionSource, 0), delayMillis, TimeUnit.MILLISECONDS);
        return (Task2) completionSource.n;
    }

    public final Task2 continueWith(Continuation2 continuation, Executor executor) {
        b_2 completionSource = new b_2();
        boolean isCompleted;
        synchronized(this.lock) {
            // Java monitors are reentrant, so taking the same lock again here does not block.
            synchronized (this.lock) {
                isCompleted = this.completed;
            }
            // The completion check and the add happen while the lock is held once, so no
            // continuation can be added after the list has been drained and set to null.
            if (!isCompleted) {
                this.continuations.add(new TaskContinuation(completionSource, continuation, executor));
            }
        }
        // This runs outside the lock, and the continuation gets this task directly.
        if (isCompleted) {
            try {
                executor.execute(new ContinuationRunnable(completionSource, continuation, this));
            } catch (Exception e) {
                completionSource.l(new ExecutorException(e));
            }
        }
        return (Task2) completionSource.n;
    }

    public final Exception getError() {
        Exception error;
        synchronized(this.lock) {
            error = this.error;
        }
        return error;
    }

    /**
     * Callers must already hold lock. Each queued TaskContinuation submits its work to its own
     * executor. If one throws, the loop stops, the later entries are not run and the list is not
     * set to null. Checked exceptions are wrapped in RuntimeException.
     */
    public final void runContinuations() {
        synchronized(this.lock) {
            Iterator iterator = this.continuations.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    this.continuations = null;
                    return;
                }
                Continuation2 continuation = (Continuation2) iterator.next();
                try {
                    continuation.then(this);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * If the task is already completed, this returns false and changes nothing. So whichever of
     * trySetCancelled and trySetResult runs first decides the outcome.
     */
    public final boolean trySetCancelled() {
        synchronized(this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.lock.notifyAll();
                runContinuations();
                return true;
            }
            return false;
        }
    }

    public final boolean trySetResult(TResult value) {
        synchronized(this.lock) {
            if (!this.completed) {
                this.completed = true;
                this.result = value;
                // Threads waiting on lock are woken before the continuations are dispatched.
                this.lock.notifyAll();
                runContinuations();
                return true;
            }
            return false;
        }
    }

    public Task2(Boolean value) {
        trySetResult((TResult) value);
    }

    // Creates an already cancelled task.
    public Task2(int cancelled) {
        trySetCancelled();
    }
}
