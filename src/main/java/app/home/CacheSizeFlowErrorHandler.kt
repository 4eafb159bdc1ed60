/*
 * Catch handler for the cache size flow: whatever error arrives, it emits 0L to the collector so
 * the flow ends with a size.
 */
package app.home

import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Long>.cacheSizeFlowErrorHandler(error: Throwable) {
  emit(0L)
}

/** catch action of the Glide cache size flow. */
class CacheSizeFlowErrorHandler(private val kind: Int, private val completion: Any?) : suspend (FlowCollector<Long>, Throwable) -> Unit {
  override suspend fun invoke(collector: FlowCollector<Long>, error: Throwable) = collector.cacheSizeFlowErrorHandler(error)
}
