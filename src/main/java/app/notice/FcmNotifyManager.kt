package app.notice

import android.app.NotificationManager
import android.content.Context
import app.util5.AppScopes
import app.util5.DateUtils
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.model.FcmPush
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.launch

/**
 * Single shared instance; the database is opened on first use of this object.
 */
object FcmNotifyManager {
    private val db: NewsDb = NewsDb.getDatabase(NewsApplication.getAppContext())

    private val typeOne = 1
    private val typeTwo = 2
    private val typeThree = 3
    private val typeFour = 4
    private val typeFive = 5
    private val typeSix = 6
    private val typeSeven = 7
    private val typeEight = 8
    private val typeNine = 9
    private val typeTen = 10
    private val typeEleven = 11
    private val typeTwelve = 12
    private val typeThirteen = 13
    private val typeFifteen = 15
    private val typeSixteen = 16
    private val typeSeventeen = 17
    private val typeEighteen = 18
    private val typeNineteen = 19

    /**
     * Reused across calls and cleared before each scan, so they hold only ids from the latest
     * pass.
     */
    private val otherIds = ArrayList<Int>()
    private val idZeroIds = ArrayList<Int>()

    /**
     * Once active notifications reach the cap, cancels the oldest removable one, or every
     * removable one when id-0 notifications reach their own cap.
     */
    fun cancelExcessNotifications() {
        val notificationManager = NewsApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationAll = notificationManager.activeNotifications.size

        val activeNotificationsSize =
            (NewsApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications.size

        // -1 marks the cap as not yet loaded; it is read once and then kept. A missing or
        // unparsable config gives 20.
        if (NewsApplication.cachedConfigB == -1) {
            var appConfig = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("key_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                androidx.media.a.b().c(json, AppConfig::class.java) as AppConfig?
            } catch (e: Exception) {
                e.toString()
                null
            }
            NewsApplication.cachedConfigB = appConfig?.maxNoticeShowSize ?: 20
        }
        // Inclusive: with a cap of 20, the 20th active notification already triggers cleanup.
        if (activeNotificationsSize >= NewsApplication.cachedConfigB) {
            val notBtnList = idZeroIds
            val finalList = otherIds
            val notificationManager =
                NewsApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val notify = notificationManager.activeNotifications
            try {
                // 按发送时间从早到晚排序
                if (notify.size > 1) notify.sortWith(NotificationComparator(0))
                finalList.clear()
                notBtnList.clear()
                for (notification in notify) {
                    notification.id
                    val notifyTime = DateUtils.formatDate(notification.postTime)
                    // id 为 0 的单独计数，10001 和 100011 保留，其余的可被清除
                    when (notification.id) {
                        0 -> {
                            notBtnList.add(notification.id)
                        }
                        10001 -> {
                            notification.id
                        }
                        100011 -> {
                            notification.id
                        }
                        else -> {
                            finalList.add(notification.id)
                        }

                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            val btnRemoveCount = notBtnList.size
            // Same one-time lazy load as cachedConfigB, defaulting to 10.
            if (NewsApplication.cachedConfigA == -1) {
                var appConfig = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("key_app_config") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    androidx.media.a.b().c(json, AppConfig::class.java) as AppConfig?
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                NewsApplication.cachedConfigA = appConfig?.maxSysNoticeShowSize ?: 10
            }
            // E.g. 10 id-0 notifications with a cap of 10 cancel every removable id, not just one.
            if (btnRemoveCount>=NewsApplication.cachedConfigA) {
                finalList.toString()
                for (i in finalList) {
                    notificationManager.cancel(i)
                }
                finalList.clear()
            } else {
                // 只清除最早的一条
                if (finalList.isNotEmpty()) {
                    // The earliest removable entry, given the ascending sort.
                    val cancelId = finalList.removeAt(0)
                    notificationManager.cancel(cancelId)
                }
            }
        }
    }


    //按照通知类型删除已保存的推送
    fun deleteByNoticeType(type: String) {
        // Runs on the default scope without waiting; errors are printed and the caller is not
        // told.
        AppScopes.defaultScope.launch {
            try {
                db.newsRepository().queryTag(type)
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
        }
    }

    //按照Id来删除
    fun deleteByPushId(pushId: String) {
        AppScopes.defaultScope.launch {
            try {
                db.newsRepository().saveToken(pushId)

            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
        }
    }

    /**
     * newShortInfo runs inside the coroutine, before the save, not on the caller's thread.
     */
    fun saveFcmPushNews(news: FcmPush) {
        AppScopes.defaultScope.launch {
                news.newShortInfo()
                try {
                    db.newsRepository().sendPushResult(news)
                } catch (e: Throwable) {
                    e.message
                    e.printStackTrace()
                }

        }
    }

    /**
     * Errors are printed and swallowed; clearCache is skipped if fetchSettings throws.
     */
    suspend fun cleanFcmPushCache() {
        try {
            db.newsRepository().fetchSettings()
            db.newsRepository().clearCache()
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    /**
     * Returns an empty list, never null, when the query fails or finds nothing.
     */
    suspend fun getAllActionPushOrder(): ArrayList<FcmPush> {
        val saveWmls: ArrayList<FcmPush> = ArrayList<FcmPush>()
        try {
            val news = db.newsRepository().loadPage(6, false)
            if (news.isNotEmpty()) saveWmls.addAll(news)
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        saveWmls.size
        return saveWmls
    }

    /**
     * Same empty-list fallback as getAllActionPushOrder.
     */
    suspend fun getAllLockPushOrder(): ArrayList<FcmPush> {
        val saveWmls: ArrayList<FcmPush> = ArrayList<FcmPush>()
        try {
            val news = db.newsRepository().loadPage(1, true)
            if (news.isNotEmpty()) saveWmls.addAll(news)
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        saveWmls.size
        return saveWmls
    }

    /**
     * Same empty-list fallback as getAllActionPushOrder.
     */
    suspend fun getAllUnLockPushOrder(): ArrayList<FcmPush> {
        val saveWmls: ArrayList<FcmPush> = ArrayList<FcmPush>()
        try {
            val news = db.newsRepository().loadPage(2, true)
            if (news.isNotEmpty()) saveWmls.addAll(news)
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        saveWmls.size
        return saveWmls
    }


    /**
     * Returns an empty list when the query fails or matches nothing.
     */
    suspend fun getPushByNoticeType(
        noticeIds: ArrayList<Int>
    ): ArrayList<FcmPush> {
        val saveWmls: ArrayList<FcmPush> = ArrayList<FcmPush>()
        try {
            val news = db.newsRepository().updateNewsIds(noticeIds)
            if (news.isNotEmpty()) saveWmls.addAll(news)
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        saveWmls.size
        noticeIds.toString()
        return saveWmls
    }
}
