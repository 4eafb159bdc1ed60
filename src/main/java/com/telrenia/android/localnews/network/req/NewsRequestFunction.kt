/*
 * Dispatches on kind within one callback: kind 0 takes the argument as a Throwable and passes it,
 * with newsId and the captured fallback, to NewsLoadService.handleRequestError. Any other kind
 * takes it as a NewsApi and requests AI questions. The type captured must hold depends on kind.
 */
package com.telrenia.android.localnews.network.req

import app.chat.NewsApi

// Shared callback; [kind] selects error handling or the task-question request for [newsId].
class NewsRequestFunction(val kind: Int, val newsId: Long, val captured: Any?) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val fallback = captured as Function1<Throwable, Any?>
                val e = p1 as Throwable
                NewsLoadService.handleRequestError(newsId, fallback, e)
            }
            else -> {
                val newsApi = p1 as NewsApi
                // Request body keys are news_id for newsId and task_id for the captured string.
                val map = HashMap<String, Any>()
                map["news_id"] = newsId
                map["task_id"] = captured as String
                newsApi.getAiQuestionByTask(map)
            }
        }
    }
}
