package com.telrenia.android.localnews.ui.election

import kotlinx.coroutines.flow.FlowCollector

// Swallows the error without emitting anything.
internal class NewsFlowErrorLogger {
    /**
     * Emits nothing, so a failed flow completes without delivering any value.
     */
    suspend operator fun invoke(flow: FlowCollector<*>, e: Throwable) {
        e.message
    }
}
