package app.util

import android.widget.ImageView
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.CoroutineScope

/** Helpers of app.util5 under the object name some callers use. */
object CommonUtils {
    fun isRapidRepeatClick(): Boolean = app.util5.isRapidRepeatClick()

    fun isRapidTap(): Boolean = app.util5.isRapidTap()

    fun preloadNewsImage(view: ImageView, scope: CoroutineScope, news: News) = app.util5.preloadNewsImage(view, scope, news)
}
