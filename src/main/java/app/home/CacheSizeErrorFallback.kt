package app.home

import kotlinx.coroutines.flow.FlowCollector

/**
 * Any error becomes a size of 0; the throwable is ignored.
 */
private suspend fun FlowCollector<Long>.cacheSizeErrorFallback(it: Throwable) {
    emit(0L)
}
