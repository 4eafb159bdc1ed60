/*
 * Wraps the local news database behind suspend calls: each method takes one DAO from db, runs one
 * or a few queries, and catches any Throwable so callers get null, an empty list, false or 0
 * instead of an exception. Follow-state writes and the media list read share followLock so they
 * stay ordered against a follow sync. pushUnreadNews and loadPendingPushNews share the MMKV key
 * last_request_batch_code. The first stores the current time there and saves unread items as
 * ResidentPush rows. The second reads that code to choose which query returns pending rows, then
 * decodes each stored JSON back into News.
 */
package app.news.db

import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.CommentRecord
import com.telrenia.android.localnews.model.InteractionNews
import com.telrenia.android.localnews.model.MarkNews
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsMediaV2
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.model.PushNewsRecord
import com.telrenia.android.localnews.model.ReadNews
import com.telrenia.android.localnews.model.ReadingReports
import com.telrenia.android.localnews.model.ResidentPush
import com.telrenia.android.localnews.network.event.MediaNewsEvent
import com.tencent.mmkv.MMKV
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.locale.LocaleManager
import app.location.LocationUtils
import app.media.refresh.MediaFollowRefreshTask
import app.news.ui.ReadMode
import app.util5.BlockUserHelper
import app.util5.DateUtils
import java.util.Calendar
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 新闻仓库
 */
class NewsRepository(@JvmField val db: NewsDb) {

    /**
     * A single repository built when the companion is first loaded, using the database from
     * NewsApplication.Utils.getInstance(); every caller going through instance shares one db and
     * one followLock.
     */
    companion object {
        @JvmField
        val instance: NewsRepository =
            NewsRepository(NewsDb.getDatabase(NewsApplication.Utils.getInstance()))
    }

    /**
     * Held by a follow sync (MediaFollowRefreshTask) from its wipe to its last write, and by follow
     * marks and media list reads: a read never sees the table wiped mid-sync, and a follow change
     * made meanwhile lands after the sync's (possibly older) server list.
     */
    val followLock = Mutex()

    /**
     * 按 key 和类型读取推送配置
     */
    suspend fun getPushConfig(key: String, type: Int): PushConfig? {
        return try {
            db.pushConfigDao().queryPushConfig(key, type) as PushConfig?
        } catch (err: Throwable) {
            err.printStackTrace()
            null
        }
    }

    /**
     * 按 key 读取第一条推送配置
     */
    suspend fun findPushConfig(countryName: String): PushConfig? {
        // Takes the first row of the list query, so an empty or null list gives null, the same
        // result as a failed query.
        return try {
            (db.pushConfigDao().queryPushConfigSecond(countryName) as List<PushConfig>?)?.firstOrNull()
        } catch (err: Throwable) {
            err.printStackTrace()
            null
        }
    }

    /**
     * 按 key 和类型读取推送配置
     */
    suspend fun fetchPushConfig(key: String, type: Int): PushConfig? {
        return try {
            db.pushConfigDao().queryByKey(key, type) as PushConfig?
        } catch (err: Throwable) {
            err.printStackTrace()
            null
        }
    }


    /**
     * 保存推送配置列表
     */
    suspend fun savePushConfig(launchDomains: List<PushConfig>) {
        // A failed insert is only printed; the caller gets no sign that the configs were not
        // saved.
        try {
            db.pushConfigDao().insertConfigs(launchDomains)

        } catch (err: Throwable) {

            err.printStackTrace()
        }
    }

    /**
     * 保存已读新闻
     */
    suspend fun markNewsAsRead(news: News) {
        try {
            db.markNewsDao().insertMarkNews(
                MarkNews(news.newsId, 1)
            )
            // The id joins BlockUserHelper.blockedNewsIds only after the insert returns, so a
            // failed insert leaves the in-memory set unchanged.
            BlockUserHelper.blockedNewsIds.add(news.newsId)
        } catch (err: Throwable) {
            err.message
        }
    }


    /**
     * 更新新闻互动数据
     */
    suspend fun syncInteraction(news: News) {
        try {
            // Discussion and post items take their id and counts from the nested content object,
            // while interactionType always comes from the outer news; every other type uses the
            // outer news's own fields.
            when (news.objType) {
                ObjTypeEnum.Discuss.type -> {
                    // If the nested content is null, nothing is saved for this news.
                    news.getRealElectionContent()?.let {
                        db.interactionNewsDao().saveNews(
                            InteractionNews(
                                it.newsId,
                                news.interactionType,
                                it.likeCount,
                                it.angryCount,
                                it.interestedCount,
                                it.notInterestedCount,
                                it.surprisedCount,
                                it.shareCount
                            )
                        )
                    }
                }

                ObjTypeEnum.Post.type -> {
                    news.getRealPostContent()?.let {
                        db.interactionNewsDao().saveNews(
                            InteractionNews(
                                it.newsId,
                                news.interactionType,
                                it.likeCount,
                                it.angryCount,
                                it.interestedCount,
                                it.notInterestedCount,
                                it.surprisedCount,
                                it.shareCount
                            )
                        )
                    }
                }

                else -> {
                    db.interactionNewsDao().saveNews(
                        InteractionNews(
                            news.newsId,
                            news.interactionType,
                            news.likeCount,
                            news.angryCount,
                            news.interestedCount,
                            news.notInterestedCount,
                            news.surprisedCount,
                            news.shareCount
                        )
                    )
                }
            }
        } catch (err: Throwable) {
            err.message
        }
    }

    /**
     * 拉取本地媒体列表
     */
    suspend fun loadMediaList(): List<NewsMediaV2> = followLock.withLock {
        // Runs under followLock so it never sees a follow sync between its wipe and its last
        // write. Mutex is not reentrant, so code already holding followLock must not call this or
        // markFollow. The query is keyed by the country of the current language entry, and a
        // failure returns an empty list.
        try {
            val lang = LocaleManager.systemCurrentLocal
            val countryName = LocationUtils.getCurrentLanguageEntry().country
            db.newsMediaDao().fetchByKey(countryName) as List<NewsMediaV2>
        } catch (err: Throwable) {
            err.message
            arrayListOf()
        }
    }

    /**
     * 删除一周前的推送新闻记录
     */
    suspend fun deleteNewsForWeekAgo() {
        // The cutoff is now minus 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms, i.e. exactly seven
        // days before the call.
        try {
            // deleteById runs the push_show_time < ? delete (PushDbAction type 0).
            db.pushNewsDao().deleteById(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L)
        } catch (err: Throwable) {
            err.printStackTrace()
        }
    }

    /**
     * 记录媒体的关注状态: 关注时保存, 取消关注时移除
     */
    suspend fun markFollow(media: NewsMediaV2, followState: Int): Unit = followLock.withLock {
        try {
            // followStatus is set on the caller's object before the write, so it stays changed
            // even if the write fails.
            media.followStatus = followState
            // State 1 saves the media. Any other value, e.g. 0, passes a one-item id list to
            // syncNewsBatch, the same call updateFollowMedia uses for entries that are not
            // followed.
            if (followState == 1) db.newsMediaDao().saveMedia(media)
            else db.newsMediaDao().syncNewsBatch(listOf(media.mediaId))
        } catch (err: Throwable) {
            err.printStackTrace()
        }
    }

    /**
     * 保存已关注的媒体, 移除未关注的媒体
     */
    suspend fun updateFollowMedia(mediaList: List<NewsMediaV2>) {
        // This does not lock followLock itself, so ordering against markFollow and loadMediaList
        // depends on the caller. Example: statuses 1, 0 and 2 send one media to syncNews and two
        // ids to syncNewsBatch. Both calls run even when one side is empty, and if syncNews
        // throws, syncNewsBatch is skipped.
        try {
            val dao = db.newsMediaDao()
            dao.syncNews(mediaList.filter { it.followStatus == 1 })
            dao.syncNewsBatch(mediaList.filter { it.followStatus != 1 }.map { it.mediaId })
        } catch (err: Throwable) {
            err.printStackTrace()
            MediaFollowRefreshTask.refreshDispatcher
            err.toString()
        }
    }

    /**
     * 标记新闻为不喜欢
     */
    suspend fun markNewsAsDisliked(news: News) {
        // Code 2 distinguishes this mark from the code 1 that markNewsAsRead writes for a news id.
        try {
            db.markNewsDao().insertMarkNews(
                MarkNews(news.newsId, 2)
            )
        } catch (err: Throwable) {
            err.message
        }
    }

    /**
     *  评论喜欢插入数据库
     */
    suspend fun updateCommentLike(newsId: Long, commentId: Long, userId: Long, like: Int) {
        try {
            val queryList = db.commentRecordDao().findComment(newsId, commentId, userId)
            // Reuses the first stored record for this news, comment and user if one exists;
            // otherwise it builds one with 1 as its fourth field. Either way like is then set to
            // the new value before insertComment, so an existing record keeps its other fields.
            val record = if (queryList.isEmpty()) {
                CommentRecord(newsId, commentId, userId, 1, like)
            } else {
                queryList[0]
            }
            record.like = like
            db.commentRecordDao().insertComment(record)
        } catch (err: Throwable) {
            err.message
        }
    }

    /**
     * 清空媒体数据
     */
    suspend fun deleteAllMedia() {
        try {
            db.newsMediaDao().saveNews()
        } catch (err: Throwable) {
            err.message
        }
    }

    /**
     * 记录短视频推送新闻并刷新角标
     */
    suspend fun recordPushNews(news: News, sDisplayName: String) {
        try {
            // Only short-video news is recorded; for anything else nothing is written and no badge
            // event is posted.
            if (news.isNewsShortVideo()) {
                val record =
                    PushNewsRecord(
                        news.newsId,
                        news.title,
                        news.content,
                        news.imgUrl,
                        news.commentCount,
                        news.type.toString(),
                        System.currentTimeMillis(),
                        1,
                        news.objType,
                        news.mediaName,
                        news.likeCount.toString(),
                        news.userContentJson,
                        news.electionContentJson,
                        sDisplayName,
                        news.commentClosed
                    )
                //插入数据
                db.pushNewsDao().insert(record)
                // The badge refresh is posted only after the insert returns. If getViewModel
                // returns null, no event is sent; otherwise postEvent gets false and the event's
                // class name as its key.
                val event = NoticeBadgeRefreshEvent()
                val bus = SharedViewModels.getViewModel()
                bus?.postEvent(false, NoticeBadgeRefreshEvent::class.java.name, event)
            }
        } catch (err: Throwable) {
            err.printStackTrace()
            news.newsId
            err.message
        }
    }

    /**
     * 读取新闻记录
     */
    suspend fun getNewsList(): List<ReadNews>? {
        return try {
            // Returns only rows of ObjTypeEnum.New type, the same query loadNewsByType uses for
            // SINGLE_MODE, or null on failure.
            db.readNewsDao().getReadNewsPage(ObjTypeEnum.New.type)
        } catch (err: Throwable) {
            err.message
            null
        }
    }

    /**
     * 保存阅读报告
     */
    suspend fun saveReadingReport(readingReports: ReadingReports) {
        try {
            db.readingReportDao().insertReport(readingReports)
        } catch (err: Throwable) {
            err.message
        }
    }

    /**
     * 读取阅读报告
     */
    suspend fun getReadingReport(objType: Long): ReadingReports? {
        return try {
            db.readingReportDao().getReportByNewsId(objType)
        } catch (err: Throwable) {
            err.message
            null
        }
    }

    /**
     * 按阅读模式读取本地新闻
     */
    suspend fun loadNewsByType(objType: ReadMode): List<ReadNews> {
        return try {
            // Modes other than the three listed, and any failure, give an empty list rather than
            // null.
            when (objType) {
                // The list and its delete mode load every read item, while picking one for a quote
                // post loads the news (New type) only.
                ReadMode.NORMAL_MODE, ReadMode.DEL_MODE -> db.readNewsDao().getAllReadNews()
                ReadMode.SINGLE_MODE -> db.readNewsDao().getReadNewsPage(ObjTypeEnum.New.type)
                else -> listOf()
            }
        } catch (err: Throwable) {
            err.message
            listOf()
        }
    }

    /**
     * 是否已读新闻
     */
    suspend fun isNewsRead(objType: Long): Boolean {
        return try {
            // A failed lookup returns false, so the news is then treated as unread.
            db.readNewsDao().findReadNews(objType) != null
        } catch (err: Throwable) {
            false
        }
    }


    /**
     * 按 id 读取媒体
     */
    suspend fun getMediaById(objType: Int): NewsMediaV2? {
        return try {
            // The Int id goes straight to loadNewsPage; a null result or a thrown error both yield
            // null.
            db.newsMediaDao().loadNewsPage(objType) as NewsMediaV2?
        } catch (err: Throwable) {
            err.message
            null
        }
    }

    /**
     * 批量写入已读新闻
     */
    suspend fun deleteNews(saveReadNewsList: ArrayList<ReadNews>) {
        try {
            // Only the newsId of each entry is used; the ids are copied into a new ArrayList for
            // deleteByNewsIds.
            db.readNewsDao().deleteByNewsIds(ArrayList(saveReadNewsList.map { it.newsId }))
        } catch (err: Throwable) {
            err.message
        }
    }

    /**
     * 按 id 移除待推送记录
     */
    suspend fun removeResidentPush(id: Long) {
        try {
            db.residentPushDao().loadPushSchedule(id)
        } catch (err: Throwable) {
            err.message
        }
    }

    /**
     * 将未读新闻记录为待推送
     * @return 待推送数量
     */
    suspend fun pushUnreadNews(saveReadNewsList: ArrayList<News>): Int {
        try {
            val currentTime = System.currentTimeMillis()

            // Truncating the calendar to today's local midnight and subtracting 1 ms gives the
            // last instant of yesterday. For example, at 14:30 on any day, yesterdayTime is
            // 23:59:59.999 of the day before.
            val calendar = Calendar.getInstance()
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            //昨天最后一毫秒
            val yesterdayTime = calendar.timeInMillis - 1
            // This call runs before any rows of this batch are saved, and those rows carry
            // currentTime, which is always later than yesterdayTime.
            db.residentPushDao().savePushSchedule(yesterdayTime)

            DateUtils.logDateTime(yesterdayTime)
            DateUtils.logDateTime(currentTime)
            var count = 0
            try {
                // The batch code is written before the empty-list check, so even an empty batch
                // replaces it, and loadPendingPushNews later reads this value to pick its query.
                // An MMKV failure is swallowed and the batch continues.
                MMKV.defaultMMKV().encode("last_request_batch_code", currentTime)
            } catch (err: Exception) {
                err.toString()
            }

            if (saveReadNewsList.isEmpty()) {
                return count
            }
            saveReadNewsList.forEach {
                it.apply {

                    // Each input news has isRead overwritten from the read table, 1 if a read row
                    // exists for its id and 0 otherwise, so the caller's objects change too.
                    val one = db.readNewsDao().findReadNews(it.newsId)
                    isRead = if (one != null) 1 else 0
                }
                // Only unread items are counted and saved, each with the shared currentTime and
                // the news serialized to JSON with Gson. Example: five items of which two are read
                // give count 3.
                if (it.isRead == 0) {
                    // pushType is compared through its string form, so only a value that prints as
                    // 15 fires the media receive event.
                    if (it.pushType.toString() == "15") {
                        MediaNewsEvent.onMediaNewsEvent("recieve", it)
                    }
                    count++
                    db.residentPushDao().savePush(
                        ResidentPush(
                            it.newsId,
                            0,
                            currentTime,
                            app.util.GsonProvider.getGson().toJson(it)
                        )
                    )
                }
                it.shortToString()
            }

            return count
        } catch (err: Throwable) {
            // Any failure, including one after some rows were already saved, returns 0, so the
            // count can understate the rows written.
            err.message
            return 0
        }
    }

    /**
     * 清理推送配置
     */
    suspend fun clearOldPushConfig() {
        try {
            db.pushConfigDao().deleteAllConfigs()
        } catch (err: Throwable) {
            err.printStackTrace()
        }
    }

    /**
     *  读取待推送新闻列表
     */
    suspend fun loadPendingPushNews(isSubSwitch: Boolean, aIsRender: Boolean): List<News>? {
        try {
            val accountType = try {
                // A failed read gives 0L, which forces the branch whose queries do not take the
                // batch code.
                MMKV.defaultMMKV().decodeLong("last_request_batch_code")

            } catch (err: Exception) {
                err.toString()
                0L
            }
            // The batch-code queries run only when a nonzero code is stored and aIsRender is true,
            // and isSubSwitch then picks one of the two queries in each branch. Example: code set,
            // aIsRender false and isSubSwitch true lead to loadPushHistory.
            val list = if (accountType != 0L && aIsRender) {
                if (isSubSwitch) {
                    db.residentPushDao().savePushSettings(accountType)

                } else {
                    db.residentPushDao().loadPushSettings(accountType)
                }
            } else {
                if (isSubSwitch) {
                    db.residentPushDao().loadPushHistory()
                } else {
                    db.residentPushDao().clearPushHistory()
                }
            }
            // Each stored newsJson is decoded back into News with the same Gson used when saving,
            // and a decode failure on any row makes the whole call return null.
            return (list as List<ResidentPush>).map {
                app.util.GsonProvider.getGson().fromJson(it.newsJson, News::class.java)
            }
        } catch (err: Throwable) {
            err.message
            return null
        }
    }
}
