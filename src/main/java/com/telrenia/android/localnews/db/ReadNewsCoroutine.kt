package com.telrenia.android.localnews.db

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.ReadNews
import kotlin.coroutines.cancellation.CancellationException

class ReadNewsCoroutine(
    private val news: News,
) {
    suspend fun run() {
        try {
            // Looks the DAO up on every run through the NewsDb singleton, so the first call in a
            // process may open the database.
            val readNewsDao = NewsDb.getDatabase(NewsApplication.Utils.getInstance()).readNewsDao()
            if (news.objType == ObjTypeEnum.New.type) {
                val readNews = ReadNews(
                    news.newsId, news.title, news.type, news.orgImgUrl, news.imgUrl,
                    news.linkUrl, news.copyrighted, news.publishTime,
                    news.objType, news.mediaId, news.mediaName, news.mediaIconUrl,
                    System.currentTimeMillis(), news.aiNewsFlag
                )
                readNewsDao.insertNews(readNews)
            } else if (news.objType == ObjTypeEnum.Post.type) {
                news.getRealPostContent()?.let {
                    val readNews = ReadNews(
                        it.newsId, it.getShowTitle(), 1, news.getFirstImg(),
                        "", "", 1,
                        it.publishTime, news.objType, it.userId.toInt(), it.author,
                        it.headUrl, System.currentTimeMillis()
                    )
                    readNewsDao.insertNews(readNews)
                }
            } else if (news.objType == ObjTypeEnum.Discuss.type) {
                // Same row shape as a post, but the content comes from getRealElectionContent and
                // the title from its showTitle.
                news.getRealElectionContent()?.let {
                    val readNews = ReadNews(
                        it.newsId, it.showTitle, 1, news.getFirstImg(),
                        "", "", 1,
                        it.publishTime, news.objType, it.userId.toInt(), it.author,
                        it.headUrl, System.currentTimeMillis()
                    )
                    readNewsDao.insertNews(readNews)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            e.message
        }
    }
}
