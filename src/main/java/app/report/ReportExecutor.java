/*
 * Holds one shared scheduled pool with 20 core threads for report work; tasks it rejects are
 * dropped by DiscardPolicy instead of throwing.
 */
package app.report;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ReportExecutor {
    public static final ScheduledThreadPoolExecutor executor;

    static {
        ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = new ScheduledThreadPoolExecutor(20);
        executor = scheduledThreadPoolExecutor;
        scheduledThreadPoolExecutor.setKeepAliveTime(60L, TimeUnit.SECONDS);
        scheduledThreadPoolExecutor.setRejectedExecutionHandler(new DiscardPolicy());
    }
}
