/*
 * Collects Disposables so they can be disposed together, and refuses new ones once disposed. The
 * volatile disposed flag is checked before the lock and again inside it, so calls made after
 * disposal skip locking. resources is created lazily on the first add. remove only detaches a
 * member, while delete detaches it and then disposes it.
 */
package app.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Null until the first add and again after dispose. Being a LinkedList, it stores one
     * Disposable added twice as two entries, and remove drops only one of them.
     */
    public LinkedList resources;
    public volatile boolean disposed;

    @Override
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    LinkedList linkedList = this.resources;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.resources = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        // Already disposed: dispose the newcomer right away, outside the lock.
        disposable.dispose();
        return false;
    }

    @Override
    public final void dispose() {
        List<Disposable> disposables;
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    this.disposed = true;
                    // The list is taken and cleared under the lock but disposed outside it, so
                    // each member's dispose runs without holding this lock.
                    disposables = this.resources;
                    this.resources = null;
                } else {
                    return;
                }
            }
            if (disposables != null) {
                ArrayList errors = null;
                // Every member is disposed even if earlier ones throw. throwIfFatal rethrows fatal
                // errors at once, and other errors are collected.
                for (Disposable disposable : disposables) {
                    try {
                        disposable.dispose();
                    } catch (Throwable e) {
                        Exceptions.throwIfFatal(e);
                        if (errors == null) {
                            errors = new ArrayList();
                        }
                        errors.add(e);
                    }
                }
                if (errors == null) {
                    return;
                }
                // A single error is rethrown alone through wrapOrThrow; two or more are wrapped
                // together in a CompositeException.
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow((Throwable) errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public final boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public final boolean remove(Disposable disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            LinkedList linkedList = this.resources;
            // Returns true only if the Disposable was in the list; it is not disposed here.
            if (linkedList == null || !linkedList.remove(disposable)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean delete(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
