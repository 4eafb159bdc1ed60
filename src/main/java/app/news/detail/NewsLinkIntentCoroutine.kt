/*
 * Loads a linked news item from an intent, then refreshes the interaction view and binds the
 * banner ad. loadNews runs before the switch to the main thread, so activity.news is read only
 * after loading. For news with a summary, the toolbar's fourth icon is shown and logged. When
 * hasSavedState is set, the AI summary dialog also opens.
 */
package app.news.detail

import android.content.Intent
import android.view.View
import app.util5.UpEventUtils
import com.telrenia.android.localnews.ui.dialog.AiSummaryDialogFragment
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.ActivityNewsLinkBinding

private suspend fun newsLinkIntentCoroutine(intent: Intent, activity: NewsLinkActivity) {
    activity.loadNews(intent)
    activity.news.toString()

    // View updates and the fragment transaction for the dialog have to run on the main thread.
    withContext(Dispatchers.Main) {
        activity.updateInteractionView()
        activity.news?.let { n ->
            (activity.binding as ActivityNewsLinkBinding).bannerAd.bindData(
                activity.newsViewModel, activity.chatViewModel,
                activity, activity.supportFragmentManager, activity.news
            )
            if (n.hasSummary()) {
                // The analytics event is logged only when the toolbar binding exists.
                activity.toolbarBinding2?.let {
                    it.iconFour.visibility = View.VISIBLE
                    UpEventUtils.instance.logEventWithPair("AISummary_Show", "From", "WebLink")
                }
                (activity.binding as ActivityNewsLinkBinding).bannerAd.news = n
                activity.news?.newsId

                if (activity.hasSavedState) {
                    activity.news?.let { ns ->
                        AiSummaryDialogFragment.newInstance(ns.newsId)
                            .showDialog(activity.supportFragmentManager)
                        // Clearing the flag keeps a later run from opening the dialog a second
                        // time.
                        activity.hasSavedState = false
                    }
                }
            }
        }
    }
}
