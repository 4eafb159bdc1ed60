/*
 * Minimal queue contract: offer adds, and poll removes and may throw any Exception.
 */
package queue;

public interface BasicQueue<T> {
    T poll() throws Exception;
    boolean offer(T t);
    boolean isEmpty();
    void clear();
}
