package app.workqueue;

/**
 * The default helper of QueuedWorkPatcher.Options; the patcher only keeps it.
 */
public final class QueuedWorkHelper {
}
