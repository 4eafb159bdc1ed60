/*
 * Provides one static scheduled thread pool that the whole process shares, for tasks that run at
 * once or after a delay. cancelTask both cancels a future and takes it off the queue.
 */
package ads.activity;

import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.report.DiscardPolicy;

/**
 * 功能：自定义异步线程池
 */

public final class TaskExecutor {
    public static final ScheduledThreadPoolExecutor executor;

    static {
        // Twelve core threads; rejected tasks are dropped by DiscardPolicy.
        executor = new ScheduledThreadPoolExecutor(12);
        // allowCoreThreadTimeOut is not set, so this keep-alive does not retire the 12 core
        // threads.
        executor.setKeepAliveTime(60, TimeUnit.SECONDS);
        executor.setRejectedExecutionHandler(new DiscardPolicy());
    }

    public static RunnableScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // The cast holds because ScheduledThreadPoolExecutor.schedule returns its own
        // RunnableScheduledFuture task type.
        return (RunnableScheduledFuture<?>) executor.schedule(command, delay, unit);
    }

    public static void execute(Runnable command) {
        executor.execute(command);
    }

    public static void cancelTask(RunnableScheduledFuture<?> future) {
        if (future == null) return;
        future.cancel(true);
        // Cancelled tasks are not removed by default, so this removal keeps a cancelled delayed
        // task from staying in the queue until its delay ends.
        executor.remove(future);
    }

}
