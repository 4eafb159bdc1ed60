/*
 * Keeps in-memory caches of daily trending keywords and recommended search words. Each cache is
 * refetched through FeatureManager.runWithRetry when a refresh is forced, when it is empty, or
 * when it is older than three hours for keywords and one hour for search words. When a response
 * has an error or no data, the previous cache is returned as it was. Search-word loads share a
 * single in-flight Deferred, kept in fetchJob. Callers always receive a copy of the list.
 */
package app.follow

import app.chat.ClientHolder
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import app.analytics.FeatureManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.*
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object HotKeyRepository {
    /**
     * Volatile so that the unlocked check in loadSearchWords sees the job written while the lock
     * is held.
     */
    @Volatile
    private var fetchJob: Deferred<List<String>>? = null
    val keywords: ArrayList<DailyTrendingNewsInfo> = arrayListOf()
    /**
     * Stays 0 until the first successful fetch, so the first call always fetches.
     */
    var keywordsFetchTime = 0L
    val searchWords: ArrayList<String> = arrayListOf()
    var searchWordsFetchTime = 0L
    private val mutex = Mutex()

    suspend fun loadDailyKeywords(isForceRefresh: Boolean): List<DailyTrendingNewsInfo> {
        // If the last fetch was at 10:00, a call at 12:59 returns the cache and a call at 13:01
        // fetches again.
        if (isForceRefresh || System.currentTimeMillis() - keywordsFetchTime > TimeUnit.HOURS.toMillis(3) || keywords.isEmpty()) {
            val hotKeyResponse =
                FeatureManager.runWithRetry(ClientHolder.instance, HotKeyLoadRequestSuspend())
            // The fetch time is left unchanged here, so the next call tries again.
            if (hotKeyResponse.error != null) {
                return keywords.toList()
            }

            val data = hotKeyResponse.data?.data

            if (data == null || data.keywordsList.isNullOrEmpty()) {
                return keywords.toList()
            }

            data.keywordsList?.toString()
            keywords.clear()
            // distinctBy keeps the first item for each keywords value.
            keywords.addAll(data.keywordsList?.distinctBy { it.keywords } ?: emptyList())
            keywordsFetchTime = System.currentTimeMillis()
        }
        return keywords.toList()
    }

    suspend fun loadSearchWords(isForceRefresh: Boolean): List<String> {
        if (isForceRefresh || System.currentTimeMillis() - searchWordsFetchTime > TimeUnit.HOURS.toMillis(1) || searchWords.isEmpty()) {
            // Reuse a request that is still running instead of starting another one
            fetchJob?.let { job ->
                if (job.isActive) {
                    return job.await()
                }
            }
            // The lock stays held until the fetch finishes, so a caller that waits here then finds
            // fetchJob cleared and starts its own request.
            mutex.withLock {
                fetchJob?.let { job ->
                    if (job.isActive) {
                        return job.await()
                    }
                }
                // Runs in a new IO scope, so if the caller is cancelled only its await stops, not
                // the request.
                val result = CoroutineScope(Dispatchers.IO).async {
                    val newsResponse = FeatureManager.runWithRetry(ClientHolder.instance) {
                        it.getRecommendWords()
                    }

                    if (newsResponse.error != null) {
                        // Locking on searchWords keeps this copy from overlapping the clear and
                        // addAll below.
                        return@async synchronized(searchWords) { searchWords.toList() }
                    }

                    val data = newsResponse.data?.data

                    if (data == null || data.list.isNullOrEmpty()) {
                        return@async synchronized(searchWords) { searchWords.toList() }
                    }

                    data.list?.toString()
                    synchronized(searchWords) {
                        searchWords.clear()
                        searchWords.addAll(data.list?.distinctBy { it } ?: emptyList())
                    }
                    searchWordsFetchTime = System.currentTimeMillis()
                    return@async synchronized(searchWords) { searchWords.toList() }
                }
                // Published before awaiting, so callers on the fast path can join this job.
                fetchJob = result
                try {
                    return result.await()
                } finally {
                    // Cleared whether the await returns or throws, so a finished or failed job is
                    // never reused.
                    fetchJob = null
                }
            }
        }
        return synchronized(searchWords) { searchWords.toList() }
    }
}
