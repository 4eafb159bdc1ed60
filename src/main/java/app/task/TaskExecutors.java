package app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The executors of {@link Task2}: a cached background pool, a scheduler and an inline executor. */
public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public final ExecutorService background = Executors.newCachedThreadPool();
    public final ScheduledExecutorService scheduled = Executors.newSingleThreadScheduledExecutor();
    public final ImmediateExecutor immediate = new ImmediateExecutor();

    private TaskExecutors() {
    }

    /**
     * Runs a command on the calling thread; past 15 nested runs on one thread it hands the command
     * to the background pool, so deep continuation chains can't overflow the stack.
     */
    public static final class ImmediateExecutor implements Executor {
        private final ThreadLocal<Integer> depth = new ThreadLocal<>();

        @Override
        public void execute(Runnable command) {
            Integer current = depth.get();
            int next = (current == null ? 0 : current) + 1;
            depth.set(next);
            try {
                if (next <= 15) {
                    command.run();
                } else {
                    INSTANCE.background.execute(command);
                }
            } finally {
                Integer now = depth.get();
                int left = (now == null ? 1 : now) - 1;
                if (left == 0) {
                    depth.remove();
                } else {
                    depth.set(left);
                }
            }
        }
    }
}
