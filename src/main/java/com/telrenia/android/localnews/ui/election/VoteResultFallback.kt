package com.telrenia.android.localnews.ui.election

import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits nothing on error, so collectors get no true for a failure.
 */
class VoteResultFallback {
    // Catch handler of the vote result flow: the error is swallowed
    suspend fun invoke(collector: FlowCollector<Boolean>, throwable: Throwable) {
        // do nothing
    }
}
