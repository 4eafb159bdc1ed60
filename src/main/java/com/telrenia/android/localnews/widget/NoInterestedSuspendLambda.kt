/*
 * Marks a news item as not interesting and reports that choice to the server. The local flag, the
 * repository update and the event post happen only for non-history items, and they run on the
 * caller's coroutine. The retried server report is launched for every item, and the function
 * returns without waiting for it.
 */
package com.telrenia.android.localnews.widget

import app.chat.ClientHolder
import app.util5.AppScopes
import com.telrenia.android.localnews.core.eventbus.NoInterestedEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.network.runWithRetry
import app.news.db.NewsRepository
import kotlinx.coroutines.Dispatchers

suspend fun News.noInterested() {
    if (!isHistoryNews()) {
        isInterest = 1
        NewsRepository.instance.markNewsAsDisliked(this)
        val event = NoInterestedEvent(newsId)
        SharedViewModels.get()?.post(false, NoInterestedEvent::class.java.name, event)
    }
    // A fresh scope on Dispatchers.IO, with AppScopes.handler in its context, runs the report
    // apart from the caller's coroutine.
    CoroutineScope(Dispatchers.IO + AppScopes.handler).launch {
        ClientHolder.instance.runWithRetry(
            block = {
                unInterestReport(
                    HashMap<String, String>().apply {
                        // The server gets "1" for posts, "2" for discussions and "0" for any other
                        // type.
                        put("obj_type", when (objType) {
                            ObjTypeEnum.Post.type -> {
                                "1"
                            }
                            ObjTypeEnum.Discuss.type -> {
                                "2"
                            }
                            else -> {
                                "0"
                            }
                        })
                        put("news_id", newsId.toString())
                    }
                )
            }
        )
    }
}
