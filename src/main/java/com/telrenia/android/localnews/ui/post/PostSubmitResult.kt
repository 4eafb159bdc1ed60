/*
 * Handles the server reply to an ordinary post submitted from PostActivity. The ban check and
 * dialog work the same way as in the election path. A successful post logs the topic and picture
 * counts, publishes the news, clears the cache and calls clearDeliverState. It then starts the
 * POST task counter, finishes the activity and queues the success tip. It may also raise a rate
 * prompt through the shared event bus. A failed reply shows one of two toasts, depending on
 * viewModel.isPosting.
 */
package com.telrenia.android.localnews.ui.post

import androidx.core.os.bundleOf
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.RateInvokeEvent
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.UgcDetailInfoRsp
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.telrenia.android.localnews.ui.dialog.RateDialogFragment
import com.telrenia.android.localnews.ui.home.bonus.IncrementCountAndToastContinuation
import com.tencent.mmkv.MMKV
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import app.analytics.EditorNewsNoticeSource.Companion.daysUntilExpiry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.Analytics
import app.util5.AppScopes
import app.util5.ReportPeriod
import app.util5.showToastRes

internal suspend fun PostActivity.handlePostResult(result: Pair<Boolean, UgcDetailInfoRsp?>) {
    dismissLoading()
    val data = result.second
    if (result.first && data != null) {
        // A nonzero expiry value means the user is banned, and the dialog replaces every success
        // step below.
        if (daysUntilExpiry(data.blackType, data.blackEndTime) != 0) {
            val blackType = data.blackType
            val blackEndTime = data.blackEndTime
            val dialog = BannedTipDialog()
            val bundle = bundleOf("from" to "Post_Pop")
            bundle.putInt("blackType", blackType ?: 0)
            bundle.putLong("blackEndTime", blackEndTime ?: 0L)
            dialog.arguments = bundle
            dialog.showDialog(supportFragmentManager)
        } else {
            // The count events fire only when the adapters hold at least one item; for example,
            // three pictures logs "3".
            if (selectedSubjectAdapter.items.isNotEmpty()) {
                Analytics.logEventWithPair(
                    "Post_Keytopic_Add_Success",
                    "Number",
                    selectedSubjectAdapter.items.size.toString()
                )
            }
            if (picAdapter.items.size > 0) {
                Analytics.logEventWithPair(
                    "Post_AddPicture_Success",
                    "Number",
                    picAdapter.items.size.toString()
                )
            }
            postNewsEvent(data.news)
            showToastRes(R.string.App_Comment_Success)
            // The cache is cleared on IO before clearDeliverState and finish, and this coroutine
            // waits for it.
            withContext(Dispatchers.IO) {
                clearPostCache()
            }
            clearDeliverState()

            val taskId = TaskId.POST
            // Passes IncrementCountAndToastContinuation for TaskId.POST as the launch block, so
            // the task count runs on the app IO scope apart from this activity.
            AppScopes.ioScope.launch(
                block = (IncrementCountAndToastContinuation(taskId, null) as suspend CoroutineScope.() -> Unit)
            )
            finish()
            AppScopes.ioScope.launch {
                showPostSuccessTip()
            }
            val from = RateDialogFragment.RateSource.POST
            // Mark the rate prompt as triggered by a post
            try {
                // The flag is written just before it is read back below, so fromPostAction ends up
                // true unless the write or the read throws.
                MMKV.defaultMMKV().encode("grade_review_from_post_action", true)
            } catch (e: Exception) {
                e.toString()
            }
            val postDone = try {
                // A missing key or a failed read defaults to true, so the rate check still
                // proceeds.
                MMKV.defaultMMKV().decodeBool("grade_review_post_done", true)
            } catch (e: Exception) {
                e.toString()
                true
            }
            if (postDone) {
                val fromPostAction = try {
                    MMKV.defaultMMKV().decodeBool("grade_review_from_post_action", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                // The rate event is posted only when both stored flags read true.
                if (fromPostAction) {
                    val event = RateInvokeEvent(from)
                    // createViewModel may return null, and then no rate event is posted.
                    val eventBus = SharedViewModels.createViewModel()
                    eventBus?.postEvent(true, RateInvokeEvent::class.java.name, event)
                }
            }
            // Video quotes skip both monthly-window events.
            if (quoteType != ObjTypeEnum.Video.type) {
                Analytics.run {
                    logEventIfWithinWindow(
                        eventName = "s_101",
                        duration = ReportPeriod.MONTH,
                        pageName = "post"
                    )
                    logEventIfWithinWindow(
                        eventName = "s_104",
                        duration = ReportPeriod.MONTH,
                        pageName = "post"
                    )
                }
            }
        }
    } else {
        // With the flag false or the payload null, isPosting chooses between the two failure
        // toasts.
        viewModel.run {
            if (isPosting) showToastRes(R.string.App_PostFailed_Tip2)
            else showToastRes(R.string.App_PostFailed_Tip1)
        }
    }
}
