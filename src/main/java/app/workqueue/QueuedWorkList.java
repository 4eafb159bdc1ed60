package app.workqueue;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.LinkedList;

import nordator.ListDrainTask;

/**
 * Stands in for the work list of {@code android.app.QueuedWork}: queued items are moved to a
 * new list and posted to the QueuedWork handler.
 *
 * @param <T> element type
 */
public final class QueuedWorkList<T> extends LinkedList<T> {

    /**
     * Every add and clear goes straight to this list; the wrapper itself holds no items and only
     * changes what callers see from clone, isEmpty and size.
     */
    public final LinkedList<T> delegate;

    public final Handler handler;

    public final QueuedWorkPatcher.FinisherHook owner;

    public QueuedWorkList(LinkedList<T> list, Looper looper, QueuedWorkPatcher.FinisherHook hook) {
        this.delegate = list;
        this.handler = new Handler(looper);
        this.owner = hook;
    }

    @Override
    public final boolean add(T t) {
        return this.delegate.add(t);
    }

    @Override
    public final void clear() {
        this.delegate.clear();
    }

    @NonNull
    @Override
    public final Object clone() {
        // Below S, clone moves pending items into a copy, empties the live list and posts the copy
        // to the handler. The caller always gets an empty list.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (this.delegate.size() != 0) {
                final LinkedList<T> list = (LinkedList) this.delegate.clone();
                this.delegate.clear();
                handler.post(new ListDrainTask(list));
            }
            return new LinkedList();
        }

        return this.delegate.clone();
    }

    // Always reports no pending work.
    @Override
    public final boolean isEmpty() {
        // This holds on every API level, even when the delegate still has items.
        return true;
    }

    @Override
    public final int size() {
        // From S on, size does the draining instead, calls owner.apply() again and always reports
        // 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return this.delegate.size();
        } else if (this.delegate.size() != 0) {
            final LinkedList<T> list = (LinkedList) this.delegate.clone();
            this.delegate.clear();
            handler.post(new ListDrainTask(list));
        }
        owner.apply();
        return 0;
    }
}
