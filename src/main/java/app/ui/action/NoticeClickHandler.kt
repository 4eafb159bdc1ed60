/*
 * Routes taps on a comment notice item by menu action: opening replies or the full news, showing a
 * more-options dialog, requesting notification permission, or starting a ban appeal. News loads go
 * through NewsLoadService.getFullContentNews, with the loading dialog shown first. The loaded
 * result is then handed to a callback bound to the fragment. SPAN, OPEN and MORE act only on a
 * non-null notice and do nothing otherwise.
 */
package app.ui.action

import app.news.adapter.NoticeAdapter.NoticeMenuAction
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.dao.ActionLambda
import app.dao.ActionLambda2
import app.dao.ClickActionHandler
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.Notice
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.req.NewsLoadService
import com.telrenia.android.localnews.ui.comment.RepliesListActivity
import com.telrenia.android.localnews.ui.dialog.NoticeListMoreDialog
import com.telrenia.android.localnews.ui.home.notice.BanAppealActivity
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import app.news.detail.CodeBlock as MultiActionFunction
import app.util5.NotificationPermissionHelper

class NoticeClickHandler(val fragment: CommentNoticeFragment, val activity: FragmentActivity) :
    (View, Notice?, NoticeMenuAction) -> Unit {
    override fun invoke(view: View, notice: Notice?, clickType: NoticeMenuAction) {
        when (clickType) {
            NoticeMenuAction.SPAN -> {
                notice?.let {
                    // Notices whose objType is New open the replies screen for newsId and
                    // commentId via detailLauncher with no fetch; the other cases fetch the full
                    // news first.
                    if (it.objType == ObjTypeEnum.New.type) {
                        fragment.detailLauncher.launch(
                            RepliesListActivity.createIntent(
                                activity,
                                it.objType,
                                it.newsId,
                                it.commentId,
                                1
                            )
                        )
                    } else if (it.type == 4) {
                        // The dialog appears only while the fragment is attached, but the fetch
                        // below starts regardless.
                        if (fragment.activity != null && fragment.isAdded) {
                            fragment.loadingDialog
                                .showDialog(fragment.activity!!.supportFragmentManager)
                        }
                        // Type 4 results go to ActionLambda2 with 7, bound to the fragment and
                        // activity.
                        NewsLoadService.getFullContentNews(
                            it.newsId,
                            it.objType,
                            { news -> ActionLambda2(7, fragment, activity)(news) }
                        )
                    } else {
                        if (fragment.activity != null && fragment.isAdded) {
                            fragment.loadingDialog
                                .showDialog(fragment.activity!!.supportFragmentManager)
                        }
                        // Inside this lambda, it is the loaded result, not the notice; it is
                        // passed to a MultiActionFunction built on the fragment's viewModel with
                        // 21.
                        NewsLoadService.getFullContentNews(
                            it.newsId, it.objType, { MultiActionFunction(
                                fragment.viewModel, 21
                            )(it) }
                        )
                    }
                }
            }
            // Same fetch and handling as the last SPAN case, without the objType or type checks.
            NoticeMenuAction.OPEN -> {
                notice?.let {
                    if (fragment.activity != null && fragment.isAdded) {
                        fragment.loadingDialog
                            .showDialog(fragment.activity!!.supportFragmentManager)
                    }
                    NewsLoadService.getFullContentNews(
                        it.newsId, it.objType, { MultiActionFunction(
                            fragment.viewModel, 21
                        )(it) }
                    )
                }
            }
            NoticeMenuAction.MORE -> {
                notice?.let {
                    // The lambda's notice parameter shadows the outer one, while it still names
                    // the tapped notice; both handlers are bound to the fragment and that notice.
                    NoticeListMoreDialog(
                        it,
                        { notice -> ClickActionHandler(9, fragment, it)(notice) },
                        ActionLambda(9, fragment, it)
                    ).showDialog(activity.supportFragmentManager)
                }
            }
            NoticeMenuAction.DISABLE_NOTICE_ITEM -> {
                // Runs only with an attached activity; if pageSwitcher is null, no request is
                // made.
                if (fragment.activity != null) {
                    NotificationPermissionHelper.isPermissionGranted(NewsApplication.Utils.getInstance())
                    fragment.pageSwitcher?.requestPermission(false)
                }
            }
            // The source label is "Notifications_Post" when contentType is 1 and
            // "Notifications_Mention" otherwise; requireActivity throws if the fragment is
            // detached.
            NoticeMenuAction.APPEAL -> {
                // 申诉
                BanAppealActivity.Launcher.start(
                    fragment.requireActivity(),
                    if (fragment.contentType == 1) {
                        "Notifications_Post"
                    } else {
                        "Notifications_Mention"
                    }
                )
            }
        }
    }
}
