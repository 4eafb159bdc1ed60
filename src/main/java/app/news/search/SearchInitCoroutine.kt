package app.news.search

import com.telrenia.android.localnews.ui.news.search.SearchActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

/** Disables the search input for a short delay after start. */
suspend fun SearchInitCoroutine(activity: SearchActivity) {
    activity.binding.etKey.isEnabled = false
    // The field stays disabled for the 500 ms wait and is re-enabled once it returns.
    withContext(Dispatchers.IO) { delay(500) }
    activity.binding.etKey.isEnabled = true
}
