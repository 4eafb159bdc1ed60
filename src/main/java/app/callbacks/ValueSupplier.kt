/*
 * Returns a value chosen by the kind given at construction: a new loading dialog, the pending
 * cached news, a reflected SQLite method, the news database or repository, or the lowercased
 * device brand.
 */
package app.callbacks

import android.os.Build
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.db.NewsDb
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import cache.NewsCache
import app.news.db.NewsRepository

class ValueSupplier(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> LoadingDialogFragment()
            // Hands out the pending news once and clears it
            1 -> NewsCache.pendingNews.also { NewsCache.pendingNews = null }
            2 -> LoadingDialogFragment()
            3 -> runCatching {
                // getThreadSession is looked up on SQLiteDatabase and made accessible; if
                // reflection fails the result is null.
                android.database.sqlite.SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply {
                    isAccessible = true
                }
            }.getOrNull()
            4 -> NewsDb.getDatabase(NewsApplication.getInstance())
            5 -> NewsRepository.instance
            // Same take-and-clear as kind 1, so a second call returns null until pendingNews is
            // set again.
            6 -> NewsCache.pendingNews.also { NewsCache.pendingNews = null }
            7 -> NewsDb.getDatabase(NewsApplication.getInstance())
            else -> Build.BRAND.lowercase()
        }
    }
}
