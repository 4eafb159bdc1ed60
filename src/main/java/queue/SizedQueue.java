/*
 * Releasable queue that reports its capacity; its elements are typed Object, whatever T is.
 */
package queue;

import core.Releasable;

public interface SizedQueue<T> extends Releasable, BasicQueue<Object> {
    int capacity();
}
