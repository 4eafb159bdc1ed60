/*
 * Loads a single page of daily trending keywords, up to 50 per request, and caches them in MMKV
 * for three hours. loadMore either fetches from the network on the IO dispatcher or, inside the
 * cache window, decodes the cached JSON with Gson and TrendListType. Both successful paths replace
 * items, publish it through liveData and set hasMore to false, so one load fills the whole list. A
 * failed request just re-posts the current items unchanged.
 */
package app.news.feed

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import api.FetchState as ApiRoute
import app.chat.ClientHolder
import app.chat.UserCenter
import app.loadmore.PagingViewModel
import app.util5.AppScopes
import app.util5.KvStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsResp
import com.tencent.mmkv.MMKV
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GoogleTrendLoader : PagingViewModel<DailyTrendingNewsInfo>() {

    override fun loadMore() {
        if (checkLoading()) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        // A missing key or a failed read yields 0, so the age check below always picks the network
        // in that case.
        val googleTrendCacheTime = try {
            MMKV.defaultMMKV().decodeLong("mmkv_key_google_trend_cache_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // Example: with a cache saved at 10:00, a call at 12:59 is 2h59m old and reads the cache,
        // while a call at 13:01 fetches again.
        if (currentTimeMillis - googleTrendCacheTime > TimeUnit.HOURS.toMillis(3L)) {
            // 超过3小时，重新请求接口
            loadingJob = viewModelScope.launch(Dispatchers.IO + AppScopes.handler) {
                val hashMap = HashMap<String, Any>()
                hashMap["take"] = 50
                val result = ClientHolder.instance.api.handleRequest(ApiRoute(3)) {
                    getRealtimeNews(hashMap)
                }
                val error = result.error
                // On failure nothing is cached or timestamped, so the next call tries the network
                // again.
                if (error != null) {
                    error.message
                    liveData.postValue(items)
                } else {
                    // The cache time stored is when the request started. It is stamped even when
                    // keywordsList is null; then the list is emptied, and for the next three hours
                    // the older cache string is read.
                    hasMore = false
                    val response = result.data
                    val list = response?.data?.keywordsList
                    list?.let {
                        KvStore.putListV2("mmkv_key_google_trend_cache", it)
                    }
                    try {
                        MMKV.defaultMMKV().putLong("mmkv_key_google_trend_cache_time", currentTimeMillis)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // items is changed only on the main thread here, and liveData is set directly.
                    withContext(Dispatchers.Main) {
                        items.clear()
                        list?.let { items.addAll(it) }
                        liveData.value = items
                    }
                }
            }
        } else {
            // 三个小时内直接使用缓存
            hasMore = false
            items.clear()
            val defaultMMKV = MMKV.defaultMMKV()
            val beanListString = defaultMMKV.decodeString("mmkv_key_google_trend_cache")
            // An empty or missing cache string gives an empty list without any parsing.
            val newsList: List<DailyTrendingNewsInfo> =
                if (TextUtils.isEmpty(beanListString)) ArrayList() else {
                    val type = TrendListType().type
                    val gson = app.util.GsonProvider.getGson()
                    val list: List<DailyTrendingNewsInfo>? = try {
                        gson.fromJson<List<DailyTrendingNewsInfo>>(beanListString, type)
                    } catch (e: Exception) {
                        // A parse failure is reported to Crashlytics with the current user and the
                        // raw cache string, then treated as an empty list. Errors while reporting
                        // are swallowed.
                        try {
                            val crashlytics = FirebaseCrashlytics.getInstance()
                            crashlytics.setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "Data",
                                "MMKV getArrayV2 key mmkv_key_google_trend_cache, beanListString $beanListString, class ${DailyTrendingNewsInfo::class}"
                            )
                            FirebaseCrashlytics.getInstance().recordException(e)
                        } catch (e2: Exception) {
                            e2.toString()
                        }
                        ArrayList()
                    }
                    list!!
                }
            items.addAll(newsList)
            liveData.postValue(items)
        }
    }
}
