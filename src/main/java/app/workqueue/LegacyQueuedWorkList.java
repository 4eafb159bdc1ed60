package app.workqueue;

import java.util.LinkedList;

/**
 * Stands in for QueuedWork's finisher list: finishers are still added to and removed from the
 * original list, but none is handed out to wait on, so waiting for pending writes never blocks.
 *
 * @param <T> element type
 */
public final class LegacyQueuedWorkList<T> extends LinkedList<T> {

    public final LinkedList<T> delegate;

    public LegacyQueuedWorkList(LinkedList<T> list) {
        this.delegate = list;
    }

    @Override
    public final boolean add(T t) {
        return this.delegate.add(t);
    }

    @Override
    public final boolean remove(Object o) {
        return this.delegate.remove(o);
    }

    // Nothing is ever returned to wait on.
    @Override
    public final T poll() {
        return null;
    }

    @Override
    public final boolean isEmpty() {
        return true;
    }
}
