package com.telrenia.android.localnews.network.req.editorchoice

import app.chat.ClientHolder
import app.network.runWithRetry
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The editors' picks (editRecommend), fetched once and handed out in order: the for-you feed shows
 * the current pick, and the detail page's continue-reading (next = true) takes it, so the same news
 * is not offered twice. resetEditorChoiceReq drops the list, and the next call fetches again.
 */
object EditorChoiceReq {
    private val lock = Mutex()
    private var picks: ArrayDeque<News>? = null

    /** Null when the request fails or no pick is left. */
    suspend fun getEditorChoiceNews(next: Boolean = false): News? = lock.withLock {
        val queue = picks ?: ClientHolder.runWithRetry { getEditRecommend() }.data?.data?.list
            ?.let { ArrayDeque(it) }?.also { picks = it }
        if (next) queue?.removeFirstOrNull() else queue?.firstOrNull()
    }

    fun resetEditorChoiceReq() {
        picks = null
    }
}
