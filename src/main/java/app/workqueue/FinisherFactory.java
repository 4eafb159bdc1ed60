package app.workqueue;

/**
 * The default finisher factory of QueuedWorkPatcher.Options; the patcher only keeps it.
 */
public final class FinisherFactory {
}
