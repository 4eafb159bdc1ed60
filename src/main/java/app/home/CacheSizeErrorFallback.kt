/*
 * Turns any error thrown in a cache-size flow into one emission of 0, so collectors get a size
 * instead of a failure.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Long>.cacheSizeErrorFallback(it: Throwable) {
    emit(0L)
}

/** catch action of a cache size flow. */
class CacheSizeErrorFallback(private val kind: Int, private val completion: Any?) : suspend (FlowCollector<Long>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>, error: Throwable) = collector.cacheSizeErrorFallback(error)
}
