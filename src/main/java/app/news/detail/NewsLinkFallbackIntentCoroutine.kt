/*
 * Loads the activity's news from the intent and does nothing more.
 */
package app.news.detail

import android.content.Intent
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity

private suspend fun newsLinkFallbackIntentCoroutine(intent: Intent, activity: NewsLinkActivity) {
    activity.loadNews(intent)
}
