/*
 * Returns the next "most commented" news item for a popup, taking it from the shared queue
 * MostCommentPop.sharedList. When that queue is empty, it first refills it with a single
 * popupRecommendV4 request. The request excludes the news ids read from the cached shown-items
 * array, after expired entries are pruned, and passes the current news as context when it is
 * present. Each call removes the head of the queue and returns it, so consecutive calls walk
 * through one fetched batch before the next request. Any failure along the way ends in null.
 */
package app.popup

import android.text.TextUtils
import app.json.JsonUtil
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.UserCenter
import app.util5.KvStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV

class MostCommentNewsLoader(private val news: News?) {
    suspend fun load(): News? {
        try {
            // A network fetch happens only when the queue is empty. Otherwise the queued items are
            // served without any request.
            if (MostCommentPop.sharedList.isEmpty()) {
                val fetchResult = FeatureManager.runWithRetry(ClientHolder.instance) { feature ->
                    // Read the news already shown from the cache, stored as an indexed array
                    val hasShowItems = ArrayList<HasShowMostCommentNews>()
                    // Declared outside the try so the crash report below can include the last raw
                    // value read before parsing failed.
                    var tempValue: String? = ""
                    try {
                        // The count key tells how many indexed entries exist. For example, 3 means
                        // the keys key_has_show_most_comment_news_list0,
                        // key_has_show_most_comment_news_list1 and
                        // key_has_show_most_comment_news_list2.
                        val size = KvStore.getInt("key_has_show_most_comment_news_list_array_index")
                        for (i in 0 until size) {
                            tempValue = KvStore.getString("key_has_show_most_comment_news_list$i")
                            // Null or empty entries are skipped instead of being parsed.
                            if (!TextUtils.isEmpty(tempValue)) {
                                val gson = JsonUtil.getGson()
                                hasShowItems.add(gson.fromJson(tempValue, HasShowMostCommentNewsList().type))
                            }
                        }
                    } catch (e: Throwable) {
                        // The cached array can't be read: report it and clear it
                        try {
                            FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
                            FirebaseCrashlytics.getInstance().setCustomKey(
                                "Data",
                                "MMKV getArray key key_has_show_most_comment_news_list, tempValue $tempValue, class ${HasShowMostCommentNews::class}"
                            )
                            FirebaseCrashlytics.getInstance().recordException(e)
                            // Clearing every indexed entry and then the count key leaves no cached
                            // array, so the next load reads nothing instead of failing on the same
                            // data again.
                            val mmkv = MMKV.defaultMMKV()
                            val size = KvStore.getInt("key_has_show_most_comment_news_list" + "_array_index")
                            for (i in 0 until size) {
                                mmkv.removeValueForKey("key_has_show_most_comment_news_list$i")
                            }
                            mmkv.removeValueForKey("key_has_show_most_comment_news_list" + "_array_index")
                        } catch (ex: Exception) {
                            ex.toString()
                        }
                    }
                    val hasShowList = hasShowItems.toMutableList()
                    // The list is written back only when removeAll actually dropped at least one
                    // expired entry.
                    if (hasShowList.removeAll { it.isExpired() }) {
                        KvStore.putList("key_has_show_most_comment_news_list", hasShowList)
                    }
                    val body = hashMapOf<String, Any>()
                    // The ids are sent as strings.
                    body["filter_news_list"] = hasShowList.map { it.newsId }.map { it.toString() }
                    // Without a current news item, the request carries only the filter list.
                    if (news != null) {
                        body["obj_type"] = news.objType
                        body["news_id"] = news.newsId
                    }
                    feature.popupRecommendV4(body)
                }
                val list = fetchResult.response?.data?.list
                // On a null or empty result the queue stays empty, so the code below returns null.
                if (!list.isNullOrEmpty()) {
                    MostCommentPop.sharedList.clear()
                    MostCommentPop.sharedList.addAll(list)
                } else {
                    fetchResult.error?.message
                    fetchResult.response?.message
                }

            }
            return MostCommentPop.sharedList.run {
                if (isEmpty()) return null
                firstOrNull()?.apply {
                    newsId
                    getShowTitle()
                    commentList.toString()
                }
                // After the isEmpty check above, removing index 0 yields the head item, which
                // becomes the result of run and therefore the return value.
                try {
                    removeAt(0)
                } catch (e: NoSuchElementException) {
                    e.message
                    null
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }
}
