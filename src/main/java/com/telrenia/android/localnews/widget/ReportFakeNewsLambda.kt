/*
 * Flags a news item as fake, stores it as disliked, then suspends until the retried report call
 * returns. Both the request body and the endpoint depend on objType. Posts send user content to
 * ugcFeedback, discussions send election content to ugcContentFeedback, and other items send their
 * link to reportUntruth.
 */
package com.telrenia.android.localnews.widget

import app.chat.ClientHolder
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import app.network.runWithRetry
import app.news.db.NewsRepository

suspend fun News.reportFakeNews() {
    isFake = 1
    NewsRepository.instance.markNewsAsDisliked(this)
    ClientHolder.instance.runWithRetry(
        block = {
            HashMap<String, String>().apply {
                // These branches must stay in the same order as the endpoint choice below. Missing
                // content is sent as an empty string rather than left out.
                when {
                    objType == ObjTypeEnum.Post.type -> {
                        put("news_id", newsId.toString())
                        put("content", userContent?.content.orEmpty())
                    }
                    objType == ObjTypeEnum.Discuss.type -> {
                        put("news_id", newsId.toString())
                        put("content", electionContent?.content.orEmpty())
                    }
                    else -> {
                        put("news_id", newsId.toString())
                        put("news_url", linkUrl)
                    }
                }
            }.let {
                when {
                    objType == ObjTypeEnum.Post.type -> {
                        ugcFeedback(it)
                    }
                    objType == ObjTypeEnum.Discuss.type -> {
                        ugcContentFeedback(it)
                    }
                    else -> {
                        reportUntruth(it)
                    }
                }
            }
        }
    )
}
