package app.disposables;

import zj.b_2;

/**
 * delete also disposes the removed item; remove only detaches it.
 */
public interface DisposableContainer {
    boolean add(b_2 disposable);

    boolean delete(b_2 disposable);

    boolean remove(b_2 disposable);
}
