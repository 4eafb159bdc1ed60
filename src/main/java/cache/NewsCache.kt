package cache

import android.content.res.Resources
import android.util.DisplayMetrics
import com.telrenia.android.localnews.model.News

/**
 * Process-wide holders shared by the feed click handlers and the detail screen.
 */
object NewsCache {
    /**
     * A custom-tab news with comments open, kept for the uncopyrighted-comment guide until that
     * guide has been shown; the reader takes it and clears it.
     */
    @JvmField
    var pendingNews: News? = null

    /** The screen size of the device. */
    @JvmStatic
    fun getDisplayMetrics(): DisplayMetrics = Resources.getSystem().displayMetrics
}
