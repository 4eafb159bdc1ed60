/*
 * Reads the stored search keywords, puts a new keyword at the front, saves the result and
 * publishes it to the view model's searchHistory. Entries live under numbered keys
 * key_cache_search_history_list0 to n-1, with n stored under the _array_index key, and each value
 * is parsed by Gson as a JSON string. If reading throws, the failure goes to Crashlytics and every
 * numbered key plus the count key is removed, while entries parsed before the throw stay in the
 * list.
 */
package app.news.search

import android.text.TextUtils
import app.chat.UserCenter
import app.util5.KvStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

internal fun addSearchHistory(viewmodel: SearchViewModel, t: String) {
    var list = ArrayList<String>()
    var tempValue: String? = ""
    try {
        val size = KvStore.getInt("key_cache_search_history_list_array_index")
        for (i in 0 until size) {
            tempValue = KvStore.getString("key_cache_search_history_list$i")
            // Null or empty slots are skipped rather than parsed, so they add no blank entries.
            if (!TextUtils.isEmpty(tempValue)) {
                val gson = app.util.GsonProvider.getGson()
                list.add(gson.fromJson(tempValue, object : TypeToken<String>() {}.type))
            }
        }
    } catch (e: Throwable) {
        // Report the unreadable cache and drop all its entries
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
            FirebaseCrashlytics.getInstance().setCustomKey(
                "Data",
                "MMKV getArray key key_cache_search_history_list, tempValue " + tempValue + ", class " + String::class
            )
            FirebaseCrashlytics.getInstance().recordException(e)
            val mmkv = MMKV.defaultMMKV()
            // The count is read again so every slot is removed, including slots past the one that
            // failed.
            val size = KvStore.getInt("key_cache_search_history_list" + "_array_index")
            for (i in 0 until size) {
                mmkv.removeValueForKey("key_cache_search_history_list$i")
            }
            mmkv.removeValueForKey("key_cache_search_history_list" + "_array_index")
        } catch (e1: Exception) {
            e1.toString()
        }
    }
    // With an empty keyword, storage is left as is and the list is published as read.
    if (t.isNotEmpty()) {
        // Newest keyword first, without duplicates, at most 10 entries
        val newList = ArrayList<String>()
        newList.add(t)
        for (item in list) {
            // The cap counts the new keyword, so at most 9 old entries follow it. For example, "a"
            // with old [b, a, c] gives [a, b, c], because the old "a" is dropped.
            if (newList.size >= 10) {
                break
            }
            if (item != t) {
                newList.add(item)
            }
        }
        // Saves under the same base key whose numbered entries are read above.
        KvStore.putList("key_cache_search_history_list", newList)
        list = newList
    }
    viewmodel.searchHistory.value = list
}
