package app.news.search

import com.telrenia.android.localnews.ui.news.search.SearchActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import xn.z0

/** Disables the search input for a short delay after start. */
suspend fun SearchInitCoroutine(activity: SearchActivity) {
    activity.binding.etKey.isEnabled = false
    // The field stays disabled for the 500 ms wait and is re-enabled once it returns.
    withContext(z0.b) { delay(500) }
    activity.binding.etKey.isEnabled = true
}
