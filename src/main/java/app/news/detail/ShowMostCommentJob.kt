/*
 * Loads a most-commented news on the IO dispatcher and shows it in a popup anchored to the
 * fragment's root view. Nothing loads while a popup is already showing. Nothing shows without a
 * result or an activity, or while the fragment is detached, finished, or behind a splash screen.
 * The popup is created once and reused.
 */
package app.news.detail

import androidx.viewbinding.ViewBinding
import app.popup.MostCommentNewsLoader
import app.popup.MostCommentPop
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.splash.BaseSplashActivity

class ShowMostCommentJob(private val fragment: BaseNewsContentFragment<ViewBinding>) {
    suspend operator fun invoke() {
        val news = if (MostCommentPop.showing) {
            null
        } else {
            withContext(Dispatchers.IO) {
                MostCommentNewsLoader(fragment.news).load()
            }
        }
        if (news == null) return
        val context = fragment.activity ?: return
        if (!fragment.isAdded || fragment.detailFinished || BaseSplashActivity.isSplashShowing) {
            return
        }
        if (fragment.mostCommentPop == null) {
            fragment.mostCommentPop = MostCommentPop(context).apply {
                source = "Newsdetail"
            }
        }
        fragment.mostCommentPop?.let {
            it.callback = ShowNewsDialogAction(fragment, news, context)
            it.news = news
            news.toString()
        }
        // detailFinished is set below even when a finishing activity skips the show, so later runs
        // stop at the guard.
        if (!context.isFinishing && !context.isDestroyed) {
            fragment.mostCommentPop?.showAsDropDown(fragment.binding?.root)
        }
        fragment.detailFinished = true
    }
}
