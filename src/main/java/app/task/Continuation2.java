package app.task;

/** What runs once a {@link Task2} completes; its result completes the task continueWith returned. */
public interface Continuation2 {
    Object then(Task2 task) throws Exception;
}
