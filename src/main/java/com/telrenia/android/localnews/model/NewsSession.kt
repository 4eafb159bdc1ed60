/*
 * Tracks per-session app usage in KvStore: it counts SDK sessions within 90 days of first open,
 * adds up foreground time, and keeps a read tally for each news item. recordReadNews adds to the
 * tally, and both foreground and background transitions send it to the server through
 * reportReadNews. Both run on background coroutines that take one shared Mutex, so their
 * read-modify-write of the stored list never interleaves. The tally is read from indexed keys
 * session_read_news0..N-1, counted by session_read_news_array_index, and written with
 * KvStore.putList under the base key.
 */
package com.telrenia.android.localnews.model

import app.json.JsonUtil
import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.chat.ClientHolder
import app.chat.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.network.event.PermissionStatusEvent
import com.telrenia.android.localnews.network.req.NewsReportReq
import com.tencent.mmkv.MMKV
import app.network.runWithRetry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.util5.KvStore as SessionPrefs
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.KvStore
import java.util.concurrent.TimeUnit

/**
 * 视为一次 session
 * 关于session的数据在这里定义
 */
class NewsSession {
    companion object {
        /**
         * Each call builds a new NewsSession, so instance fields such as foregroundTime and
         * showNewDedicateTime are not shared between callers; only the companion's keys and lock
         * are.
         */
        fun getInstance(): NewsSession {
            return NewsSession()
        }

        private const val MMKV_SDK_SESSION_COUNT = "mmkv_sdk_session_count"
        private const val MMKV_LAST_SDK_SESSION_ID = "mmkv_last_sdk_session_id"
        /**
         * A single lock for all instances, held by recordReadNews and reportReadNews around the
         * whole load-modify-store of the stored read list.
         */
        private val readNewsLock = Mutex()
    }

    var id = 0L
    var hotWordNewsRequested = false

    private var foregroundTime: Long = 0

    /**
     * 记录 SDK session 的计数
     */
    fun googleAdSessionStartEvent(activity: Activity) {
        // The session count goes up only when the stored last id differs from the current id, the
        // last id is nonzero (so the very first call only seeds it), and fewer than 90 days have
        // passed since first_open_app_time. If first_open_app_time is missing it reads as 0, so
        // the elapsed time is huge and nothing is counted. Example: first open 10 days ago, last
        // id 5, current id 6 gives count+1 and stores 6; a repeat call with id 6 adds nothing.
        val lastId = KvStore.getLong(MMKV_LAST_SDK_SESSION_ID, 0L)
        val currentId = SessionPrefs.getLong("key_session_id_2", -1L)
        val currentTime = System.currentTimeMillis()
        val missed1 = TimeUnit.DAYS.toMillis(30) < currentTime - KvStore.getLong("first_open_app_time", 0)
        val missed2 = TimeUnit.DAYS.toMillis(60) < currentTime - KvStore.getLong("first_open_app_time", 0)
        val inRange =
            currentTime - KvStore.getLong("first_open_app_time", 0) < TimeUnit.DAYS.toMillis(90)
        if (lastId != currentId && lastId != 0L && inRange) {
            KvStore.putInt(
                MMKV_SDK_SESSION_COUNT, KvStore.getInt(MMKV_SDK_SESSION_COUNT, 0) + 1
            )
        }
        // Stored on every call, even outside the 90-day window, so later comparisons use the
        // newest id.
        KvStore.putLong(MMKV_LAST_SDK_SESSION_ID, currentId)
    }

    var showNewDedicateTime = 0

    fun updateSessionForeground() {
        showNewDedicateTime = 0
        // The start time used by updateSessionBackground to add foreground duration to
        // key_session_time.
        foregroundTime = System.currentTimeMillis()
        reportReadNews()
    }

    fun recordReadNews(news: News?, publishTime: Long) {
        if (news == null) return
        // Runs off the caller's thread, so the caller returns before the tally is saved.
        CoroutineScope(Dispatchers.Default + AppScopes.handler).launch { readNewsLock.withLock {
            val newId = news.newsId
            var tempValue = ""
            val sessionReadNewsList: ArrayList<SessionReadNews> = ArrayList()
            try {
                val valueCount = KvStore.getInt("session_read_news_array_index")
                for (i in 0 until valueCount) {
                    // tempValue keeps the last raw string read so the crash report below can
                    // include the entry that failed to parse.
                    tempValue = KvStore.getString("session_read_news$i")
                    if (!TextUtils.isEmpty(tempValue)) {
                        sessionReadNewsList.add(
                            JsonUtil.get().fromJson(
                                tempValue,
                                object : TypeToken<SessionReadNews>() {}.type
                            )
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // 读取失败时上报异常并清除已存的数据
                try {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key session_read_news, tempValue $tempValue, class ${SessionReadNews::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    // The stored entries and the index key are deleted, but entries parsed before
                    // the failure stay in the list and are written back below.
                    val mmkv = MMKV.defaultMMKV()
                    val valueCount = KvStore.getInt("session_read_news_array_index")
                    for (i in 0 until valueCount) {
                        mmkv.removeValueForKey("session_read_news$i")
                    }
                    mmkv.removeValueForKey("session_read_news_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }

            // With nothing stored, the tally restarts with this news at count 1, and publishTime
            // is passed as the third constructor argument.
            if (sessionReadNewsList.isEmpty()) {
                val newSessionReadNewsList = ArrayList<SessionReadNews>()
                newSessionReadNewsList.add(SessionReadNews(newId, 1, publishTime))
                newSessionReadNewsList[0].toString()
                KvStore.putList("session_read_news", newSessionReadNewsList)
                return@launch
            }

            val filterList = sessionReadNewsList.filter {
                if (it.newsId == newId) {
                    return@filter true
                } else {
                    return@filter false
                }
            }

            if (filterList.isEmpty()) {
                val newSessionReadNews = SessionReadNews(newId, 1, publishTime)
                sessionReadNewsList.add(newSessionReadNews)
                newSessionReadNews.toString()
            } else {
                // Only the first entry with this newsId is updated: its count goes up and readTime
                // becomes the current time in seconds. Example: [A count 2] plus a read of A gives
                // A count 3; a read of B appends B with count 1.
                filterList[0].count++
                filterList[0].readTime = System.currentTimeMillis() / 1000
                filterList[0].toString()
            }
            KvStore.putList("session_read_news", sessionReadNewsList)
        } }
    }

    fun updateSessionBackground() {
        showNewDedicateTime = 0
        // Sends and clears the tally on every move to the background, just as on the way to the
        // foreground.
        reportReadNews()
        // 跟随每次退到后台的动作，进行一次推送的权限的统计
        PermissionStatusEvent.checkPermissionStatus()
        PermissionStatusEvent.checkNoticePermissionStatus()

        // 退到后台时间，统计使用总时长
        val currentTimeMillis = System.currentTimeMillis()

        KvStore.putLong("key_last_background_time", currentTimeMillis)

        val oldUseTime = KvStore.getLong("key_session_time", 0)
        // Adds this foreground span to the running total. Example: foreground at 1,000,000 ms,
        // background at 1,060,000 ms and a stored 30,000 gives 90,000.
        KvStore.putLong("key_session_time", currentTimeMillis - foregroundTime + oldUseTime)
        val isDebugBuild = NewsApplication.isDebugBuild

        // 未授予定位权限且安装超过 1 天时，标记展示定位入口
        if (ContextCompat.checkSelfPermission(
                NewsApplication.getInstance(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
            DateUtils.getDaysSinceInstall() > 1 &&
            !KvStore.getBoolean("show_foryou_location_item", false)
        ) {
            // The flag is only ever set to true here; nothing in this class clears it.
            KvStore.putBoolean("show_foryou_location_item", true)
        }
    }

    /**
     * 处理同一次会话中，浏览 news 的数量
     */
    private fun reportReadNews() {
        CoroutineScope(Dispatchers.Default + AppScopes.handler).launch { readNewsLock.withLock {
            var valueCount: Int
            var tempValue = ""
            val newsList: ArrayList<SessionReadNews> = ArrayList()
            try {
                // Reads the tally the same way recordReadNews does, with the same crash report and
                // cleanup on failure.
                valueCount = KvStore.getInt("session_read_news_array_index")
                for (i in 0 until valueCount) {
                    tempValue = KvStore.getString("session_read_news$i")
                    if (!TextUtils.isEmpty(tempValue)) {
                        newsList.add(
                            JsonUtil.get().fromJson(
                                tempValue,
                                object : TypeToken<SessionReadNews>() {}.type
                            )
                        )
                    }
                }
            } catch (throwable: Throwable) {
                // 读取失败时上报异常并清除已存的数据
                try {
                    FirebaseCrashlytics.getInstance()
                        .setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArray key session_read_news, tempValue $tempValue, class ${SessionReadNews::class}"
                    )
                    FirebaseCrashlytics.getInstance().recordException(throwable)
                    val mmkv = MMKV.defaultMMKV()
                    valueCount = KvStore.getInt("session_read_news_array_index")
                    for (i in 0 until valueCount) {
                        mmkv.removeValueForKey("session_read_news$i")
                    }
                    mmkv.removeValueForKey("session_read_news_array_index")
                } catch (e: Exception) {
                    e.toString()
                }
            }

            newsList.forEach {
                it.toString()
            }

            // An empty tally sends no request and leaves storage untouched.
            if (newsList.isEmpty()) return@launch

            ClientHolder.instance.runWithRetry {
                it.reportCount(
                    NewsReportReq(newsList)
                )
            }

            // The stored tally is replaced with an empty list only after runWithRetry returns, and
            // still under the lock, so reads recorded meanwhile wait and go into the next tally.
            KvStore.putList("session_read_news", ArrayList<SessionReadNews>())
        } }
    }
}
