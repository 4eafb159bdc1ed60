package app.home

import kotlinx.coroutines.flow.FlowCollector

private suspend inline fun FlowCollector<Long>.cacheSizeFlowErrorHandler(error: Throwable) {
  // Any failure reports 0 bytes; the error itself is dropped.
  emit(0L)
}
