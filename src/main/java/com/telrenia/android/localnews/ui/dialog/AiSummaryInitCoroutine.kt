package com.telrenia.android.localnews.ui.dialog

object AiSummaryInitCoroutine {

    /**
     * Only the fragment's newsId is used.
     */
    suspend fun run(fragment: AiSummaryDialogFragment) {
        // Records the news as summarised once, as the fragment's initViews does.
        if (!AiSummaryDialogFragment.checkRecorded(fragment.newsId)) {
            AiSummaryDialogFragment.saveRecord(fragment.newsId)
        }
    }
}
