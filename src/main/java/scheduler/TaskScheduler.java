package scheduler;

import ads.activity.TaskExecutor;
import task.Task2;

/**
 * Runs ad tasks on the shared TaskExecutor pool. A task is handed over at once, so nothing is
 * ever left pending here.
 */
public final class TaskScheduler {

    private static final TaskScheduler instance = new TaskScheduler();

    public static TaskScheduler getInstance() {
        return instance;
    }

    public void execute(Task2 task) {
        TaskExecutor.execute(task::execute);
    }

    public void submit(Task2 task) {
        execute(task);
    }

    public void schedule(Task2 task) {
        execute(task);
    }

    /** Tasks start when they are handed over; there is nothing left to start. */
    public static void start() {
    }

    /** Tasks start when they are handed over; there is nothing pending to run. */
    public static void runPending() {
    }
}
