/*
 * Keeps a local pool of pending resident push news filled from a paged server endpoint, and hands
 * out one random item per call. pullNewsIfDue compares the last successful fetch time with a
 * configured interval plus a random delay, then either serves from the local store or requests new
 * pages. fetchPushPage and syncPushToken request pages, drop blocked news, store the rest and
 * follow the returned token until something is stored. loadLatestNews takes and removes one
 * pending item and starts a background refill when it took the last one. The page token, the
 * random delay and the fetch time are shared state, kept in memory and in MMKV.
 */
package push2

import app.analytics.FeatureManager
import app.chat.ClientHolder
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.network.req.PushReq
import com.telrenia.android.localnews.network.rsp.AppConfig
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import app.news.db.NewsRepository
import kotlinx.coroutines.launch
import app.notice.FcmNotifyManager
import app.util5.AppScopes
import app.util5.BlockUserHelper

object PushTokenManager {
    val newsRepository = NewsRepository.instance

    /**
     * Random delay in minutes added to the pull interval. 0 means not yet chosen: pullNewsIfDue
     * picks one lazily, and a page fetch resets it so the next check draws a new value.
     */
    var randomOffset = 0
    /**
     * In-memory copy of the page token, mirrored in MMKV under key_resident_push_token.
     */
    var pushToken: String = ""

    /**
     * Each MMKV write has its own guard, so a failure on the first key still lets the second key
     * be cleared.
     */
    fun clearPushTokens() {
        pushToken = ""
        try {
            MMKV.defaultMMKV().encode("key_news_push_token", "")
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("key_resident_push_token", "")
        } catch (e: Exception) {
            e.toString()
        }
    }

    /**
     * With both fetch times set to 0, the next pullNewsIfDue sees a diff equal to the current
     * time, far above any threshold, so it requests from the server.
     */
    suspend fun resetPushState() {
        clearPushTokens()
        randomOffset = 0
        try {
            MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        try {
            MMKV.defaultMMKV().encode("last_normal_push_data_fetch_time", 0L)
        } catch (e: Exception) {
            e.toString()
        }
        FcmNotifyManager.cleanFcmPushCache()
    }

    suspend fun pullNewsIfDue(residentPushService: Boolean = true, skipSelePushToUser: Boolean = false): News? {
        // This result is used only to check whether the local pool is non-empty. The item actually
        // returned comes from loadLatestNews.
        val usersCont = newsRepository.loadPendingPushNews(residentPushService, true)
        if (usersCont != null) {
            usersCont.size ?: 0
        }
        pushToken
        val now = System.currentTimeMillis()
        // A missing or unreadable time becomes 0L, which makes diff huge and forces a fetch.
        val fetchTime = try {
            MMKV.defaultMMKV().decodeLong("last_resident_push_data_fetch_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        val diff = now - fetchTime

        if (randomOffset == 0) {
            // until excludes 60, so the delay is 1 to 59 minutes.
            randomOffset = (1 until 60).random()
        }

        // -1 means the config has not been read yet. It is parsed once from stored JSON and
        // cached, and falls back to 60 minutes when the JSON is missing or unparsable.
        if (NewsApplication.Utils.cachedConfigC == -1) {
            val config = try {
                val str: String = try {
                    MMKV.defaultMMKV().decodeString("key_app_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                app.util.GsonProvider.getGson().fromJson(str, AppConfig::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }

            NewsApplication.Utils.cachedConfigC = config?.pushNewsPullInterval ?: 60
        }

        // Pull interval in minutes plus the random offset, in milliseconds
        val interval = NewsApplication.Utils.cachedConfigC
        // Example: interval 60 and offset 15 give 75 * 60 * 1000 = 4,500,000 ms.
        val threshold = (interval + randomOffset) * 60 * 1000

        // Cached news is still fresh enough: serve it without a new request
        if (diff < threshold && !usersCont.isNullOrEmpty()) {
            // With the skip flag, the caller only wants the pool checked or refilled, so no item
            // is consumed.
            if (skipSelePushToUser) {
                return null
            }
            return loadLatestNews(residentPushService)
        }

        // The request always starts from the persisted token, not the in-memory one.
        val storedToken: String = try {
            val str: String? = MMKV.defaultMMKV().decodeString("key_resident_push_token")
            str ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        pushToken = storedToken
        val pushResponse = fetchPushPage(PushReq(storedToken), residentPushService, skipSelePushToUser)

        // When the network path yields nothing and skipping is off, this falls back to whatever
        // the local pool holds.
        if (pushResponse != null || skipSelePushToUser) {
            return pushResponse
        }
        return loadLatestNews(residentPushService)
    }

    suspend fun fetchPushPage(pushReq: PushReq, residentPushService: Boolean, skipSelePushToUser: Boolean): News? {
        // The result carries either an error or a response. A missing response or body ends paging
        // with null.
        val result = FeatureManager.runWithRetry(ClientHolder.instance) { getResidentPushNews(pushReq) }
        val error = result.error
        val response = result.response
        if (error != null || response == null) {
            if (error != null) {
                error.message
            }
            return null
        }
        val body = response.data ?: return null

        var insertedCount = 0
        val existingToken = pushToken
        val newToken = body.token
        // The new token is adopted and persisted before the list is examined, so even a page with
        // nothing storable advances the cursor.
        pushToken = newToken
        randomOffset = 0
        try {
            MMKV.defaultMMKV().encode("key_resident_push_token", newToken)
        } catch (e: Exception) {
            e.toString()
        }

        val newsList = body.list
        if (newsList != null) {
            val validNews = ArrayList<News>()
            for (news in newsList) {
                // Blocked news is dropped before storing. Only a nonzero count returned by the
                // repository counts as a successful round.
                if (!BlockUserHelper.isNewsBlocked(news, false)) {
                    validNews.add(news)
                }
            }
            if (validNews.isNotEmpty()) {
                insertedCount = newsRepository.pushUnreadNews(validNews)
            }
            validNews.size
            insertedCount
        }

        if (insertedCount != 0) {
            randomOffset = 0
            try {
                // The fetch time moves only when something was stored, so an empty round keeps
                // diff high and the next pull tries again.
                MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }

            if (skipSelePushToUser) {
                return null
            }
            return loadLatestNews(residentPushService)
        }

        // Nothing new was stored: follow the next page token
        if (body.token.isNotEmpty()) {
            // pushToken now holds this page's token, so the same request object asks for the next
            // page.
            pushReq.token = pushToken
            // Later pages keep the skip request of the first call. Recursion stops at the first
            // page that inserts, at an empty token, or at a failed request.
            return fetchPushPage(pushReq, residentPushService, skipSelePushToUser)
        }
        return null
    }

    suspend fun loadLatestNews(residentPushService: Boolean = true): News? {
        val newsList = newsRepository.loadPendingPushNews(residentPushService, false)
        if (newsList != null) {
            newsList.size ?: 0
        }
        if (newsList == null || newsList.isEmpty()) {
            return null
        }
        // The picked item is removed from the pending store below, so it is not handed out twice.
        val randomNews = newsList.random() as News?
        if (randomNews == null) {
            return null
        }

        val newsId = randomNews.newsId
        newsRepository.removeResidentPush(newsId)
        randomNews.newsId
        // Last cached item is being used: refill in the background
        if (newsList.size == 1) {
            // The refill runs on defaultScope without being awaited, so its result never reaches
            // this caller.
            AppScopes.defaultScope.launch { syncPushToken() }
        }
        return randomNews
    }

    /**
     * A news the user has already acted on is no longer pushed: its pending record is cleared.
     */
    suspend fun syncPushedNews(newsId: Long) {
        newsRepository.removeResidentPush(newsId)
    }

    /**
     * Runs the same paging as fetchPushPage but never picks an item or returns one. Each recursive
     * call rereads the token from MMKV, which the previous round has just overwritten with the
     * page token.
     */
    suspend fun syncPushToken() {
        val storedToken: String = try {
            val str: String? = MMKV.defaultMMKV().decodeString("key_resident_push_token")
            str ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }

        pushToken = storedToken
        val pushReq = PushReq(storedToken)
        val result = FeatureManager.runWithRetry(ClientHolder.instance) { getResidentPushNews(pushReq) }
        val error = result.error
        val response = result.response
        if (error != null || response == null) {
            if (error != null) {
                error.message
            }
            return
        }
        val body = response.data ?: return

        var insertedCount = 0
        val existingToken = pushToken
        val newToken = body.token
        pushToken = newToken
        try {
            MMKV.defaultMMKV().encode("key_resident_push_token", newToken)
        } catch (e: Exception) {
            e.toString()
        }

        val newsList = body.list
        if (newsList != null) {
            val validNews = ArrayList<News>()
            for (news in newsList) {
                if (!BlockUserHelper.isNewsBlocked(news, false)) {
                    validNews.add(news)
                }
            }
            if (validNews.isNotEmpty()) {
                insertedCount = newsRepository.pushUnreadNews(validNews)
            }
            validNews.size
            insertedCount
        }

        if (insertedCount != 0) {
            randomOffset = 0
            try {
                MMKV.defaultMMKV().encode("last_resident_push_data_fetch_time", System.currentTimeMillis())
            } catch (e: Exception) {
                e.toString()
            }
            return
        }

        // Recursion ends at the first page that stores something, at an empty token, or at a
        // failed request.
        if (!body.token.isNullOrEmpty()) {
            body.token
            pushReq.token = pushToken
            syncPushToken()
        }
    }
}
