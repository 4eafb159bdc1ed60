/*
 * Subtype of BasicQueue that adds no methods of its own.
 */
package queue;

public interface ExtendedQueue<T> extends BasicQueue<T> {
}
