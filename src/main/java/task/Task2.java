package task;

/**
 * A unit of work handed to TaskScheduler; execute runs it on the scheduler's thread.
 */
public interface Task2 {
    void execute();
}
