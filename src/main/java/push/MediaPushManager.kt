package push

import android.app.NotificationManager
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.req.PageResponse
import push.MediaShow as MediaShowEvent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.chat.ClientHolder
import app.chat.UserCenter
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrenia.android.localnews.ActivityLifecycleListener
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.core.push.task.PushNotifyTask
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.PushConfig
import com.telrenia.android.localnews.network.event.CoreBusinessEvent
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import com.tencent.mmkv.MMKV
import java.util.concurrent.CopyOnWriteArrayList
import ad.control.AdController
import kotlinx.coroutines.delay
import app.network.runWithRetry
import app.util5.BlockUserHelper
import app.util5.DateUtils
import app.util5.DeviceUtils
import app.util5.KvStore
import app.util5.NotificationPermissionHelper
import app.util5.UpEventUtils

object MediaPushManager {
    @JvmField
    @Volatile
    var shownNewsList: CopyOnWriteArrayList<MediaShowEvent> = CopyOnWriteArrayList()

    /**
     * The status passed on is 6 when forced, otherwise 1 if the keyguard is locked and 2 if not.
     * It must match config.screenStatus unless that is 0.
     */
    suspend fun triggerPush(forceShow: Boolean) {
        val config = PushNotifyTask.getPushConfig("104") ?: return
        config.toString()
        showPushForStatus(if (forceShow) 6 else if (DeviceUtils.isKeyguardLocked(NewsApplication.getInstance())) 1 else 2,
            config
        )
    }

    /**
     * Only refills the cache: fetchAndCacheNews(false) always returns null, and nothing is shown
     * here.
     */
    suspend fun scheduleMediaPush() {
        val accepted = try {
            MMKV.defaultMMKV().decodeBool("KEY_HAS_ACCEPT_PERMISSION", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        if (!accepted) return
        val ctx = NewsApplication.getBaseContext()
        val nm = ctx.getSystemService("notification") as NotificationManager
        val enabled = nm.areNotificationsEnabled()
        // Media pushes are only used while regular notifications are disabled
        if (enabled) {
            return
        }
        // Media pushes need API 33 or higher. Below that this returns without fetching.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        val config = PushNotifyTask.getPushConfig("104") ?: return
        // With firstDayShow 0, nothing runs until DateUtils.getPermissionGuideDays() reports at
        // least 2.
        if (config.firstDayShow == 0) {
            val guideMs = DateUtils.getPermissionGuideDays()
            if (guideMs < 2) {
                return
            }
        }
        val lastFetch = try {
            MMKV.defaultMMKV().decodeLong("mmkv_key_media_push_last_req_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val now = System.currentTimeMillis()
        DateUtils.logDateTime(now)
        DateUtils.logDateTime(lastFetch)
        // showExpire is given in minutes
        val intervalMs = config.showExpire * 60_000
        // A missing key decodes to 0, so the first run always fetches.
        if (System.currentTimeMillis() - lastFetch < intervalMs) {
            return
        }
        fetchAndCacheNews(false)
    }

    suspend fun showPushForStatus(status: Int, config: PushConfig?) {
        if (config == null) return
        if (config.firstDayShow == 0) {
            val guideMs = DateUtils.getPermissionGuideDays()
            if (guideMs < 2) {
                return
            }
        }
        if (config.langscapeDisplay == 0 && !NewsApplication.Utils.isPortrait) {
            return
        }
        if (config.receptionDisplay == 0 && ActivityLifecycleListener.appStarted) {
            return
        }
        if (!NotificationPermissionHelper.hasAcceptedPermission()) {
            return
        }
        val enabled = NotificationPermissionHelper.isPermissionGranted(NewsApplication.getBaseContext())
        if (enabled) {
            return
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return
        }
        // screenStatus 0 accepts any status. Any other value must equal the caller's status.
        if (config.screenStatus != 0 && config.screenStatus != status) {
            return
        }
        // startTime and endTime are seconds since midnight
        val secondsPerHour = 3600L
        val currentSec = DateUtils.getSecondsSinceMidnight()
        val currentHour = currentSec / secondsPerHour
        val startHour = config.startTime / secondsPerHour
        val endHour = config.endTime / secondsPerHour
        // startTime is inclusive and endTime is exclusive. Example: 28800..79200 allows 08:00 up
        // to but not including 22:00.
        val inRange = config.startTime <= currentSec && currentSec < config.endTime
        if (!inRange) {
            return
        }
        val now = System.currentTimeMillis()
        // The cooldown key follows the configured screenStatus, not the status argument. So a
        // config with screenStatus 0 shares one cooldown across lock, unlock and forced pushes.
        val statusKey = when (config.screenStatus) {
            1 -> "KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_LOCK_STATUS"
            2 -> "KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_UNLOCK_STATUS"
            6 -> "KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_ACTION_STATUS"
            else -> "KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_ANY_STATUS"
        }
        val lastShowTime = try {
            MMKV.defaultMMKV().decodeLong(statusKey)
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val diff = now - lastShowTime
        val expireMs = config.showExpire * 60_000
        DateUtils.logDateTime(now)
        DateUtils.logDateTime(lastShowTime)
        if (diff < expireMs) {
            return
        }
        val mmkv = MMKV.defaultMMKV()
        val showIdsJson = mmkv.decodeString("mmkv_key_media_show_news_ids")
        // The shown list is reloaded from disk on every call and replaces the in-memory copy.
        // Unreadable JSON is reported to Crashlytics and treated as empty.
        val shownEvents: List<MediaShowEvent> = if (TextUtils.isEmpty(showIdsJson)) {
            ArrayList()
        } else {
            val type = object : TypeToken<List<MediaShowEvent>>() {}.type
            val gson: Gson = app.util.GsonProvider.getGson()
            val list: List<MediaShowEvent>? = try {
                gson.fromJson<List<MediaShowEvent>>(showIdsJson, type)
            } catch (e: Exception) {
                try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val user = UserCenter.getCurrentUser()
                    crashlytics.setCustomKey("User", user?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArrayV2 key mmkv_key_media_show_news_ids, beanListString " + showIdsJson +
                            ", class " + MediaShowEvent::class
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e2: Exception) {
                    e2.toString()
                }
                ArrayList()
            }
            list!!
        }
        shownNewsList = CopyOnWriteArrayList(shownEvents)
        // This may hit the network first and falls back to the local cache. Null means nothing
        // unshown and unblocked was available.
        val news = takeCachedNews()
        if (news == null) {
            return
        }
        // The current time in seconds becomes the notification id. Two pushes in the same second
        // would share an id, and the later one replaces the earlier.
        news.noticeId = PushUtils.currentTimeSeconds()
        try {
            news.shortToString()
            val builder = NotificationHelper.buildMediaNotification(
                NewsApplication.getBaseContext(), news, config)
            NotificationManagerCompat.from(NewsApplication.getBaseContext())
                .notify(news.noticeId, builder)
            UpEventUtils.logEventWithArgs("Sum_Push_Show")
            CoreBusinessEvent.onShowEvent(
                "Media_Notice", "104", "news", null, -1)
            // The item is recorded as shown only after notify returns without throwing.
            shownNewsList.add(MediaShowEvent(news.eventId, news.newsId))
            // Keep only the most recent 30 shown entries
            val trimmed = shownNewsList.takeLast(30)
            shownNewsList = CopyOnWriteArrayList(trimmed)
            val showTime = System.currentTimeMillis()
            // Last-show times are written only after a successful notify. A failure inside this
            // try leaves the cooldown untouched.
            KvStore.putLong("KEY_PUSH_LAST_SHOW_TIME_FOR_ALL_STATUS", showTime)
            when (config.screenStatus) {
                1 -> KvStore.putLong("KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_LOCK_STATUS", showTime)
                2 -> KvStore.putLong("KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_UNLOCK_STATUS", showTime)
                6 -> KvStore.putLong("KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_ACTION_STATUS", showTime)
                else -> KvStore.putLong("KEY_FCM_PUSH_LAST_SHOW_TIME_FOR_ANY_STATUS", showTime)
            }
            DateUtils.logDateTime(showTime)
            if (config.pushPreload()) {
                AdController.requestPushOpen()
            }
        } catch (e: Exception) {
            ThrowableLogHelper.exception(e)
        }
        // The shown list is saved even when notify threw. In that case it holds what was loaded
        // from disk, plus any entry added before the throw.
        KvStore.putList("mmkv_key_media_show_news_ids", shownNewsList.toList())
    }

    /**
     * Makes up to 3 attempts, each wrapped in runWithRetry, with a 2 s pause after each of the
     * first two failures. That is at most about 4 s of added delay.
     */
    suspend fun fetchAndCacheNews(preferSingle: Boolean): News? {
        val maxAttempts = 3
        val intervalMs = 2_000L
        var attempt = 1
        var returnedNews: News? = null
        var response = ClientHolder.runWithRetry {
            showListFetch(it) as BaseResponse<PageResponse<News>>
        }
        while (true) {
            val success = response.data
            val error = response.error
            if (error != null || success == null) {
                ThrowableLogHelper.exception(error)
                if (attempt < maxAttempts) {
                    delay(intervalMs)
                }
                if (attempt == maxAttempts) {
                    return null
                }
                attempt++
                response = ClientHolder.runWithRetry {
                    showListFetch(it) as BaseResponse<PageResponse<News>>
                }
                continue
            }
            // The request time is stored on any successful response, even an empty list. This is
            // what throttles scheduleMediaPush.
            val requestTime = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("mmkv_key_media_push_last_req_time", requestTime)
            } catch (e: Exception) {
                e.toString()
            }
            val rawList = success.data?.list
            if (!rawList.isNullOrEmpty()) {
                // Blocked items and items whose newsId is already in shownNewsList are never
                // returned or cached.
                val filtered = rawList.filter { !BlockUserHelper.isNewsBlocked(it, false) }.filterNot { item ->
                    shownNewsList.any { shown -> item.newsId == shown.newsId }
                }
                if (filtered.isNotEmpty()) {
                    var pool = filtered
                    // With preferSingle, the first filtered item is handed back to the caller and
                    // left out of the cache.
                    if (preferSingle) {
                        returnedNews = pool.getOrNull(0)
                        pool = pool.drop(1)
                    }
                    if (pool.isNotEmpty()) {
                        val mmkv = MMKV.defaultMMKV()
                        val cacheJson = mmkv.decodeString("mmkv_key_media_push_news_cache")
                        val diskList: List<News> = if (TextUtils.isEmpty(cacheJson)) {
                            ArrayList()
                        } else {
                            val type = object : TypeToken<List<News>>() {}.type
                            val gson: Gson = app.util.GsonProvider.getGson()
                            val list: List<News>? = try {
                                gson.fromJson<List<News>>(cacheJson, type)
                            } catch (e: Exception) {
                                try {
                                    val crashlytics = FirebaseCrashlytics.getInstance()
                                    val user = UserCenter.getCurrentUser()
                                    crashlytics.setCustomKey("User", user?.toString() ?: "")
                                    FirebaseCrashlytics.getInstance().setCustomKey(
                                        "Data",
                                        "MMKV getArrayV2 key mmkv_key_media_push_news_cache, beanListString " +
                                            cacheJson + ", class " + News::class
                                    )
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                } catch (e2: Exception) {
                                    e2.toString()
                                }
                                ArrayList()
                            }
                            list!!
                        }
                        // Cached items already shown are dropped. The remaining cached items come
                        // before the new ones, so on overflow the oldest cached entries win.
                        // Example: 7 cached plus 6 new gives 13, and the last 3 new ones are cut.
                        val fresh = diskList.filterNot { item ->
                            shownNewsList.any { shown -> item.newsId == shown.newsId }
                        }.toMutableList()
                        fresh.addAll(pool)
                        // distinctBy keeps the first occurrence, so a cached copy takes precedence
                        // over a refetched item with the same newsId.
                        val unique = fresh.distinctBy { it.newsId }
                        val trimmed = unique.take(10)
                        val cacheKey = "mmkv_key_media_push_news_cache"
                        // Bodies are blanked before storing, so cached items never carry content.
                        trimmed.forEach { it.content = "" }
                        KvStore.putList(cacheKey, ArrayList(trimmed))
                        trimmed.size
                    }
                }
            }
            return returnedNews
        }
    }

    suspend fun takeCachedNews(): News? {
        // The network is tried first. The cache is read only if the fetch fails or yields nothing
        // new.
        val netResult = fetchAndCacheNews(true)
        if (netResult != null) {
            return netResult
        }
        val mmkv = MMKV.defaultMMKV()
        val cacheJson = mmkv.decodeString("mmkv_key_media_push_news_cache")
        val cached: List<News> = if (TextUtils.isEmpty(cacheJson)) {
            ArrayList()
        } else {
            val type = object : TypeToken<List<News>>() {}.type
            val gson: Gson = app.util.GsonProvider.getGson()
            val list: List<News>? = try {
                gson.fromJson<List<News>>(cacheJson, type)
            } catch (e: Exception) {
                try {
                    val crashlytics = FirebaseCrashlytics.getInstance()
                    val user = UserCenter.getCurrentUser()
                    crashlytics.setCustomKey("User", user?.toString() ?: "")
                    FirebaseCrashlytics.getInstance().setCustomKey(
                        "Data",
                        "MMKV getArrayV2 key mmkv_key_media_push_news_cache, beanListString " + cacheJson +
                            ", class " + News::class
                    )
                    FirebaseCrashlytics.getInstance().recordException(e)
                } catch (e2: Exception) {
                    e2.toString()
                }
                ArrayList()
            }
            list!!
        }
        // Filtering also prunes the cache: blocked and already-shown items disappear when the list
        // is written back.
        val unshown2 = cached.filterNot { BlockUserHelper.isNewsBlocked(it, false) }.filterNot { item ->
            shownNewsList.any { shown -> item.newsId == shown.newsId }
        }.toMutableList()
        return if (unshown2.isNotEmpty()) {
            // Takes the head of the list and persists the rest, so each cached item is handed out
            // at most once.
            val first = unshown2.removeAt(0)
            val cacheKey = "mmkv_key_media_push_news_cache"
            KvStore.putList(cacheKey, ArrayList(unshown2))
            unshown2.size
            return first
        } else {
            return null
        }
    }
}
