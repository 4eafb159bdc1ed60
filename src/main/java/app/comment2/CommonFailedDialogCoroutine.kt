/*
 * Shows the generic failure dialog for comment posting after closing any loading dialog that is
 * open.
 */
package app.comment2

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog

internal class CommonFailedDialogCoroutine(
    private val activity: NewsCommentActivity
) {
    /**
     * 显示通用失败提示对话框
     */
    suspend operator fun invoke() {
        activity.loadingDialog?.dismissAllowingStateLoss()
        // The dialog is created with the request key news_comment_failed and shown with an empty
        // tag.
        val dialog = CommonSingleBtnDialog.Factory.newInstance(
            R.string.App_Comment_Failed,
            R.string.App_Comment_Failed_Network,
            requestKey = "news_comment_failed"
        )
        dialog.show(activity.supportFragmentManager, "")
    }
}
