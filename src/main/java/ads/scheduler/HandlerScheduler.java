/*
 * An RxJava Scheduler that posts work as Messages on one Android Handler. scheduleDirect posts a
 * single task. Workers tag their messages with themselves, so disposing a worker removes all of
 * its pending tasks at once. Every posted task is wrapped in ScheduledRunnable, which is also the
 * Disposable returned to callers and passes task exceptions to RxJavaPlugins.
 */
package ads.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends Scheduler {
    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final Scheduler.Worker createWorker() {
        // Each call makes a new worker with its own disposed flag, but all workers share this one
        // Handler.
        return new HandlerWorker(handler);
    }

    @SuppressLint("NewApi")
    @Override
    public final Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) throw new NullPointerException("unit == null");

        ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);
        // Message.obtain(handler, callback) makes the Handler run this runnable when the message
        // comes up. obj is left unset, so a worker's dispose does not remove direct tasks. Android
        // treats a negative delay as zero.
        Message message = Message.obtain(handler, scheduled);

        // The delay is converted to milliseconds with unit; the task runs on the looper once it
        // has elapsed.
        handler.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    public static final class HandlerWorker extends Scheduler.Worker {
        public final Handler handler;

        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }

        @Override
        public final void dispose() {
            disposed = true;
            // This removes every pending message whose obj is this worker. Direct tasks and other
            // workers' tasks stay queued.
            handler.removeCallbacksAndMessages(this);
        }

        @SuppressLint("NewApi")
        @Override
        public final Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (unit == null) throw new NullPointerException("unit == null");

            if (disposed) {
                // Once disposed, the worker posts nothing and returns an empty Disposable.
                return EmptyDisposable.INSTANCE;
            }

            ScheduledRunnable scheduled = new ScheduledRunnable(handler, run);

            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's runnables.

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return EmptyDisposable.INSTANCE;
            }

            return scheduled;
        }
    }

    public static final class ScheduledRunnable implements Runnable, Disposable {
        public final Handler handler;
        public final Runnable task;

        public volatile boolean disposed;

        public ScheduledRunnable(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public final boolean isDisposed() {
            return disposed;
        }

        @Override
        public final void dispose() {
            disposed = true;
            // This only takes a pending message off the queue. A task that is already running is
            // not stopped.
            this.handler.removeCallbacks(this);
        }

        @Override
        public final void run() {
            // Exceptions from the task are passed to RxJavaPlugins.onError rather than propagating on the looper
            // thread.
            try {
                // run does not check the disposed flag, so cancellation depends entirely on
                // removing the message before it runs.
                task.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }
    }
}
