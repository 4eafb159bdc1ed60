/*
 * Loads the stored search keywords and publishes them to the view model's searchHistory without
 * writing to storage unless reading fails. It uses the same numbered key layout and JSON string
 * parsing as the add path, so both read one shared history.
 */
package app.news.search

import android.text.TextUtils
import app.chat.UserCenter
import app.util5.KvStore
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

internal fun requestSearchHistory(viewmodel: SearchViewModel) {
    val list = ArrayList<String>()
    var tempValue: String? = ""
    try {
        // The count key sets how many numbered slots are read, and a missing count gives an empty
        // list.
        val size = KvStore.getInt("key_cache_search_history_list_array_index")
        for (i in 0 until size) {
            tempValue = KvStore.getString("key_cache_search_history_list$i")
            if (!TextUtils.isEmpty(tempValue)) {
                val gson = app.util.GsonProvider.getGson()
                list.add(gson.fromJson(tempValue, object : TypeToken<String>() {}.type))
            }
        }
    } catch (e: Throwable) {
        // Report the unreadable cache and drop all its entries
        try {
            // On failure, the current user and the last raw value read are attached to the
            // Crashlytics report.
            FirebaseCrashlytics.getInstance().setCustomKey("User", UserCenter.getCurrentUser()?.toString() ?: "")
            FirebaseCrashlytics.getInstance().setCustomKey(
                "Data",
                "MMKV getArray key key_cache_search_history_list, tempValue " + tempValue + ", class " + String::class
            )
            FirebaseCrashlytics.getInstance().recordException(e)
            val mmkv = MMKV.defaultMMKV()
            // Every slot up to the stored count is removed along with the count key, so the next
            // read starts empty.
            val size = KvStore.getInt("key_cache_search_history_list" + "_array_index")
            for (i in 0 until size) {
                mmkv.removeValueForKey("key_cache_search_history_list$i")
            }
            mmkv.removeValueForKey("key_cache_search_history_list" + "_array_index")
        } catch (e1: Exception) {
            e1.toString()
        }
    }
    // After a failure, only the entries parsed before the throw are published.
    viewmodel.searchHistory.value = list
}
