/*
 * Callable subtype that adds no methods; T is the call's result type.
 */
package queue;

import java.util.concurrent.Callable;

public interface TaskCallable<T> extends Callable<T> {
}
