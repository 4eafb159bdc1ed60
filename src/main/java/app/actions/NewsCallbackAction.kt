package app.actions

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator

/**
 * Receives the full content of a tapped news item. Kind 8 (PushNewsFragment): the loading dialog
 * closes and the news opens, the tapped item standing in when the full content did not load.
 */
class NewsCallbackAction(val kind: Int, val target: Any?, val news: News) : (News?) -> Unit {
    override fun invoke(loaded: News?) {
        val fragment = target as PushNewsFragment
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            if (fragment.loadingDialog.value.isDialogShowing()) {
                fragment.loadingDialog.value.dismissAllowingStateLoss()
            }
            if (fragment.isAdded) {
                NewsDetailNavigator.openNews(activity, loaded ?: news, "PushNews")
            }
        }
    }
}
