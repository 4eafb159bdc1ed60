package com.telrenia.android.localnews.ui.dialog

object AiSummaryInitCoroutine {

    /**
     * Only the fragment's newsId is used.
     */
    suspend fun run(fragment: AiSummaryDialogFragment) {
        AiSummaryDialogFragment.invokeAiSummaryFeature(fragment.newsId)
    }
}
