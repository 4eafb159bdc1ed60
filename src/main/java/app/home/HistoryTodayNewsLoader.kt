/*
 * Loads the single "history today" news item for NewsViewModel and posts it to newsStateLiveData
 * as a Triple of open flag, is-today flag and news. A timestamp and a JSON-serialized News, both
 * read from the default MMKV instance, act as a cache. The client is called through
 * FeatureManager.runWithRetry only when that cache is stale, missing or unparsable. A fresh result
 * is cached only when both of its flags are 1.
 */
package app.home

import app.util.GsonProvider
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.util5.KvStore
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.HistoryTodayNewsResponse
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import java.util.concurrent.TimeUnit

suspend fun NewsViewModel.getHistoryTodayNews() {
    runCatching {
        val lastCheckTime = try {
            MMKV.defaultMMKV().decodeLong("key_last_check_history_news_open_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // The news cached by the last check is reused for four hours
        if (System.currentTimeMillis() - lastCheckTime < TimeUnit.HOURS.toMillis(4)) {
            val lastCheckNews = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("key_last_check_history_news_news") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                // An empty or malformed JSON string gives null or throws into the catch, and
                // either way the code falls through to the network request.
                GsonProvider.getGson().fromJson(json, News::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            if (lastCheckNews != null) {
                // News is only cached when both flags are 1, so the cached item is posted with
                // both flags true.
                newsStateLiveData.postValue(Triple(true, true, lastCheckNews))
                return
            }
        }

        FeatureManager.runWithRetry(ClientHolder) {
            it.historyTodayNews(HashMap())
        }.apply {
            if (error == null && response != null) {
                @Suppress("UNCHECKED_CAST")
                val info: HistoryTodayNewsResponse? = (response as BaseResponse<HistoryTodayNewsResponse>).data
                if (info != null && info.openFlag == 1 && !info.list.isNullOrEmpty()) {
                    // Only the first list entry is used, and if it is null nothing is posted at
                    // all.
                    val news: News? = info.list[0]
                    if (news != null) {
                        if (info.openFlag == 1 && info.isToday == 1) {
                            KvStore.putLong("key_last_check_history_news_open_time", System.currentTimeMillis())
                            KvStore.putObject(news, "key_last_check_history_news_news")
                        }
                        newsStateLiveData.postValue(Triple(info.openFlag == 1, info.isToday == 1, news))
                    }
                } else {
                    // An empty list or a closed flag posts the flags with no news, and a null info
                    // posts both flags as false.
                    newsStateLiveData.postValue(Triple(info?.openFlag == 1, info?.isToday == 1, null))
                }
            } else {
                // A failed or empty request posts all false and null.
                newsStateLiveData.postValue(Triple(false, false, null))
            }
        }
    }.onFailure {
        // An exception escaping the steps above is only printed, and no fallback state is posted.
        it.printStackTrace()
    }
}
