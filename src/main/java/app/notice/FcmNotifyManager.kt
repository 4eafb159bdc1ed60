/*
 * Keeps the status bar from holding too many notifications and stores, deletes and reads FcmPush
 * records through the fcmPushDao of NewsDb. Writes are launched on AppScopes.defaultScope and
 * return at once. Reads are suspend functions that print any error and return a possibly empty
 * list. cancelExcessNotifications parses two limits from the app config stored in MMKV, caches
 * them in NewsApplication.Utils fields so later calls skip parsing, and refills two object-level
 * id lists on each pass.
 */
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

object FcmNotifyManager {
    /**
     * Opened from the application instance when the object is first used, then shared by every DAO
     * call below.
     */
    private val db: NewsDb = NewsDb.getDatabase(NewsApplication.getInstance())

    val typeOne = 1

    /** Why the last push could not be shown (0: nothing failed). */
    var showFailReason: Int = 0
    val typeTwo = 2
    val typeThree = 3
    val typeFour = 4
    val typeFive = 5
    val typeSix = 6
    val typeSeven = 7
    val typeEight = 8
    val typeNine = 9
    val typeTen = 10
    val typeEleven = 11
    val typeTwelve = 12
    val typeThirteen = 13
    val typeFifteen = 15
    val typeSixteen = 16
    val typeSeventeen = 17
    val typeEighteen = 18
    val typeNineteen = 19

    /**
     * Ids of active notifications other than 0, 10001 and 100011, oldest first after sorting, so
     * only these are ever cancelled.
     */
    private val otherIds = ArrayList<Int>()
    /**
     * Collects id-0 notifications, which are counted but never cancelled here.
     */
    private val idZeroIds = ArrayList<Int>()

    fun cancelExcessNotifications() {
        val notificationManager = NewsApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationAll = notificationManager.activeNotifications.size

        // This count decides whether pruning runs at all; the list pruned later is a fresh read of
        // active notifications.
        val activeNotificationsSize =
            (NewsApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).activeNotifications.size

        // -1 marks the limit as not yet loaded. Gson returns null for an empty string, so a
        // missing or unparsable config falls back to 20; pruning then starts once 20 notifications
        // are active.
        if (NewsApplication.Utils.cachedConfigB == -1) {
            var appConfig = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("key_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                app.util.GsonProvider.getGson().fromJson(json, AppConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            NewsApplication.Utils.cachedConfigB = appConfig?.maxNoticeShowSize ?: 20
        }
        if (activeNotificationsSize >= NewsApplication.Utils.cachedConfigB) {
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
            // Same lazy load as above, with a fallback of 10 for the second limit.
            if (NewsApplication.Utils.cachedConfigA == -1) {
                var appConfig = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("key_app_config") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    app.util.GsonProvider.getGson().fromJson(json, AppConfig::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                NewsApplication.Utils.cachedConfigA = appConfig?.maxSysNoticeShowSize ?: 10
            }
            // With the default limit of 10, ten or more id-0 notifications make every id in
            // finalList get cancelled at once. Below that, each call removes only one.
            if (btnRemoveCount>=NewsApplication.Utils.cachedConfigA) {
                finalList.toString()
                for (i in finalList) {
                    notificationManager.cancel(i)
                }
                finalList.clear()
            } else {
                // 只清除最早的一条
                if (finalList.isNotEmpty()) {
                    // Index 0 holds the earliest post time because of the sort above.
                    val cancelId = finalList.removeAt(0)
                    notificationManager.cancel(cancelId)
                }
            }
        }
    }


    //按照通知类型删除已保存的推送
    fun deleteByNoticeType(type: String) {
        // Returns before the delete runs, and errors are only printed.
        AppScopes.defaultScope.launch {
            try {
                db.fcmPushDao().deleteByNoticeType(type)
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
        }
    }

    //按照Id来删除
    fun deleteByPushId(pushId: String) {
        AppScopes.defaultScope.launch {
            try {
                db.fcmPushDao().deleteByNewsId(pushId)

            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }
        }
    }

    /**
     * newShortInfo runs on the record inside the coroutine before the insert, and the caller gets
     * no result or error.
     */
    fun saveFcmPushNews(news: FcmPush) {
        AppScopes.defaultScope.launch {
                news.newShortInfo()
                try {
                    db.fcmPushDao().insert(news)
                } catch (e: Throwable) {
                    e.message
                    e.printStackTrace()
                }

        }
    }

    suspend fun cleanFcmPushCache() {
        try {
            // Runs before clearCache; if it throws, clearCache is skipped.
            db.fcmPushDao().clearCleanable()
            db.fcmPushDao().clearCache()
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
    }

    /**
     * The list holds at most one record and is empty when loadPage returns null or fails.
     */
    suspend fun getAllActionPushOrder(): ArrayList<FcmPush> {
        val saveWmls: ArrayList<FcmPush> = ArrayList<FcmPush>()
        try {
            val news = db.fcmPushDao().loadPage(6, false) as FcmPush?
            if (news != null) saveWmls.add(news)
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        saveWmls.size
        return saveWmls
    }

    suspend fun getAllLockPushOrder(): ArrayList<FcmPush> {
        val saveWmls: ArrayList<FcmPush> = ArrayList<FcmPush>()
        try {
            // Same shape as getAllActionPushOrder, with arguments 1 and true.
            val news = db.fcmPushDao().loadPage(1, true) as FcmPush?
            if (news != null) saveWmls.add(news)
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        saveWmls.size
        return saveWmls
    }

    suspend fun getAllUnLockPushOrder(): ArrayList<FcmPush> {
        val saveWmls: ArrayList<FcmPush> = ArrayList<FcmPush>()
        try {
            // Same shape again, with arguments 2 and true.
            val news = db.fcmPushDao().loadPage(2, true) as FcmPush?
            if (news != null) saveWmls.add(news)
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        saveWmls.size
        return saveWmls
    }


    suspend fun getPushByNoticeType(
        noticeIds: ArrayList<Int>
    ): ArrayList<FcmPush> {
        val saveWmls: ArrayList<FcmPush> = ArrayList<FcmPush>()
        try {
            // Ids are passed as strings, so [3, 15] becomes ["3", "15"].
            val news = db.fcmPushDao().updateNewsIds(ArrayList(noticeIds.map { it.toString() })) as List<FcmPush>
            if (news.isNotEmpty()) saveWmls.addAll(news)
        } catch (ignored: Throwable) {
            ignored.printStackTrace()
        }
        saveWmls.size
        noticeIds.toString()
        return saveWmls
    }
}
