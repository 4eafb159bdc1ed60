/*
 * Maps the single argument passed at call time to a small result or side effect, chosen by kind.
 * Kinds 2 and 3 return extracted text, kind 1 returns the API call's result, kind 4 edits and
 * saves the listen list, and the rest return Unit.
 */
package app.callbacks

import app.chat.NewsApi
import app.markdown.image.TextSegment
import com.telrenia.android.localnews.media.ListenNewsManager
import com.telrenia.android.localnews.model.News

class ViewActionFunction(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // View click without an action
                Unit
            }
            1 -> {
                (p0 as NewsApi).wordGuessGuess()
            }
            2 -> {
                val p0r = p0 as TextSegment
                p0r.text
            }
            3 -> {
                val p0r = p0 as kotlin.text.MatchResult
                // The pattern needs at least one capture group; otherwise groupValues[1] throws
                // IndexOutOfBoundsException.
                p0r.groupValues[1]
            }
            4 -> {
                // Remove the news from the manager's list and save it
                val news = p0 as News
                val manager = ListenNewsManager.getInstance()
                val newsId = news.newsId
                val iter = manager.loadedNews.iterator()
                while (iter.hasNext()) {
                    // Only the first entry with a matching id is removed, and save runs even when
                    // nothing matched.
                    if (iter.next().newsId == newsId) {
                        iter.remove()
                        break
                    }
                }
                manager.save()
                Unit
            }
            5 -> {
                val th = p0 as Throwable
                th.message
                Unit
            }
            else -> {
                p0 as Boolean
                Unit
            }
        }
    }
}
