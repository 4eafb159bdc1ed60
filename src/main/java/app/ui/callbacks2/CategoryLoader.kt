/*
 * Rebuilds the activity's categoryMap by grouping categories from the activity's tracker under top
 * categories read back from KvStore. The top categories are stored as an indexed array: a count
 * under the _array_index key and one JSON entry per index. If reading or parsing any entry throws,
 * the failure goes to Crashlytics along with the last JSON read. Every stored entry and the count
 * are then removed, so the next load starts from an empty cache. Entries parsed before the failure
 * still stay in the list and are used for grouping.
 */
package app.ui.callbacks2

import android.text.TextUtils
import app.chat.UserCenter
import app.util5.KvStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.telrenia.android.localnews.network.rsp.NewsTopCategory
import com.telrenia.android.localnews.ui.settings.NewsNotificationCategorySettingsActivity
import com.tencent.mmkv.MMKV

/**
 * Loads the news categories grouped by their top category for the push notification settings.
 */
class CategoryLoader(private val activity: NewsNotificationCategorySettingsActivity) {

    /**
     * Clears categoryMap first, so any category whose top id matches no cached top category is
     * absent from the result; returns true whenever it finishes.
     */
    suspend fun load(): Boolean {
        activity.categoryMap.clear()

        // Fall back to the second query when the first one returns nothing; category 1801 is left out
        val allCategories = activity.tracker.loadCategoryList(true)
            .ifEmpty { activity.tracker.loadCategoryList(false) }
            .filter { it.id != 1801 }

        val topCategoryList = mutableListOf<NewsTopCategory>()
        // Holds the last JSON read, so the Crashlytics report shows the entry that was being
        // parsed when the failure happened.
        var tempValue: String? = ""
        try {
            val count = KvStore.getInt("key_cache_news_media_category_top_list_v2_array_index")
            for (i in 0 until count) {
                val json = KvStore.getString("key_cache_news_media_category_top_list_v2$i")
                tempValue = json
                // Empty or missing entries are skipped rather than parsed.
                if (!TextUtils.isEmpty(json)) {
                    val gson: Gson = app.json.JsonUtil.get()
                    val type = object : com.google.gson.reflect.TypeToken<NewsTopCategory>() {}.type
                    topCategoryList.add(gson.fromJson(json, type))
                }
            }
        } catch (e: Throwable) {
            try {
                val firebaseCrashlytics = FirebaseCrashlytics.getInstance()
                firebaseCrashlytics.setCustomKey(
                    "User",
                    UserCenter.getCurrentUser()?.toString() ?: ""
                )
                firebaseCrashlytics.setCustomKey(
                    "Data",
                    "MMKV getArray key key_cache_news_media_category_top_list_v2, tempValue $tempValue, class ${NewsTopCategory::class}"
                )
                firebaseCrashlytics.recordException(e)

                val kv: MMKV = MMKV.defaultMMKV()
                // The count is read again here because the loop's count is out of scope; each
                // indexed key is removed before the index key itself.
                val arrayCount = KvStore.getInt("key_cache_news_media_category_top_list_v2_array_index")
                for (i in 0 until arrayCount) {
                    kv.removeValueForKey("key_cache_news_media_category_top_list_v2$i")
                }
                kv.removeValueForKey("key_cache_news_media_category_top_list_v2_array_index")
            } catch (e2: Exception) {
                e2.toString()
            }
        }

        for (category in allCategories) {
            // Each category goes under the first top category with a matching categoryTopId, and
            // the break stops it from being added twice. For example, categories A and B with top
            // id 5 and C with top id 9, against cached tops [5], give {5: [A, B]} and C is
            // dropped.
            for (topCategory in topCategoryList) {
                if (category.categoryTopId == topCategory.categoryTopId) {
                    if (activity.categoryMap.containsKey(topCategory)) {
                        activity.categoryMap[topCategory]?.add(category)
                    } else {
                        activity.categoryMap[topCategory] = arrayListOf(category)
                    }
                    break
                }
            }
        }
        return true
    }
}
