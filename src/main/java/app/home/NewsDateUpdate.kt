/*
 * Formats today's date in the caller's context, then switches to Main to set it as the start tip
 * text. It does nothing if the fragment has no context or binding.
 */
package app.home

import app.util5.DateUtils
import com.telrenia.android.localnews.ui.home.NewsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NewsDateUpdate(private val fragment: NewsFragment) {

    suspend fun run() {
        val ctx = fragment.context ?: return
        val todayDate = DateUtils.formatToday(ctx)
        withContext(Dispatchers.Main) {
            fragment.binding?.run {
                contentBinding?.startTipText?.setText(todayDate)
            }
        }
    }
}
