/*
 * Opens a news detail page from the push news list with the source tag "NoticePush_List", after
 * closing the fragment's loading dialog.
 */
package app.ui.action

import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator

class OpenPushNewsCoroutine(val fragment: PushNewsFragment, val news : News?, val i : Any?) {
    suspend operator fun invoke() {
        // With no activity nothing happens, not even the dismissal.
        val activity = fragment.activity ?: return
        fragment.loadingDialog.value.dismissAllowingStateLoss()
        // When news is null, i must be a News or the cast throws.
        if (news == null) {
            NewsDetailNavigator.openNews(
                activity,
                i as News,
                "NoticePush_List"
            )
        } else {
            NewsDetailNavigator.openNews(
                activity,
                news,
                "NoticePush_List"
            )
        }
    }
}
