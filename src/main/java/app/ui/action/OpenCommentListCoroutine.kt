/*
 * Closes the fragment's loading dialog and, only while the fragment is added to a running
 * activity, opens the comment list for news through appealLauncher so the fragment gets the
 * result.
 */
package app.ui.action

import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.comment.CommentListActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment

class OpenCommentListCoroutine(
    val fragment: CommentNoticeFragment,
    val activity: FragmentActivity,
    val news: News
) {
    suspend operator fun invoke() {
        // This runs first so the dialog closes even when the launch is skipped.
        fragment.loadingDialog.dismissAllowingStateLoss()
        if (!fragment.isAdded || fragment.activity == null || fragment.activity!!.isFinishing) {
            return
        }
        fragment.appealLauncher.launch(
            CommentListActivity.CommentListLauncher.createIntent(
                activity, news, false,false,false
            )
        )

    }
}
