/*
 * Handles the server reply to an election post submitted from PostActivity. A reply counts as
 * successful only when the flag is true and a payload is present. If daysUntilExpiry reports an
 * active ban, BannedTipDialog is shown instead of completing the post. Otherwise it logs the
 * chosen camp, publishes the news, clears the cache on IO, calls clearDeliverState, finishes the
 * activity and schedules the success tip. A failed reply shows a single-button failure dialog.
 */
package com.telrenia.android.localnews.ui.post

import androidx.core.os.bundleOf
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.network.rsp.ElectionDetailInfoRsp
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.telrenia.android.localnews.ui.dialog.CommonSingleBtnDialog
import app.analytics.EditorNewsNoticeSource.Companion.daysUntilExpiry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.Analytics
import app.util5.AppScopes
import app.util5.ReportPeriod
import app.util5.showToastRes
import election.ElectionSelect

internal suspend fun PostActivity.handleElectionResult(result: Pair<Boolean, ElectionDetailInfoRsp?>) {
    dismissLoading()
    val data = result.second
    if (result.first && data != null) {
        // Any nonzero value is treated as banned, so none of the success steps run.
        if (daysUntilExpiry(data.blackType, data.blackEndTime) != 0) {
            val blackType = data.blackType
            val blackEndTime = data.blackEndTime
            val dialog = BannedTipDialog()
            val bundle = bundleOf("from" to "Post_Pop")
            // Null ban fields fall back to 0 and 0L, so the dialog always receives both keys.
            bundle.putInt("blackType", blackType ?: 0)
            bundle.putLong("blackEndTime", blackEndTime ?: 0L)
            dialog.arguments = bundle
            dialog.showDialog(supportFragmentManager)
        } else {
            // Every ElectionSelect value is matched, so each successful election post logs exactly
            // one click event.
            when (electionCamp) {
                ElectionSelect.NULL -> Analytics.logEventWithPair(
                    "Post_Support_Click",
                    "from",
                    "none"
                )

                ElectionSelect.Republican -> Analytics.logEventWithPair(
                    "Post_Support_Click",
                    "from",
                    "Republican"
                )

                ElectionSelect.Democracy -> Analytics.logEventWithPair(
                    "Post_Support_Click",
                    "from",
                    "Democrat"
                )

                ElectionSelect.Neutral -> Analytics.logEventWithPair(
                    "Post_Support_Click",
                    "from",
                    "ThirdParty "
                )
            }

            postNewsEvent(data.news)
            showToastRes(R.string.App_Comment_Success)
            // The calling coroutine waits here until clearPostCache has finished on IO, and only
            // then calls clearDeliverState and finish.
            withContext(Dispatchers.IO) {
                clearPostCache()
            }
            clearDeliverState()
            finish()
            // This runs on the app-wide IO scope rather than an activity scope, so the delayed tip
            // still fires after finish.
            AppScopes.ioScope.launch {
                showElectionSuccessTip()
            }
            // The two monthly-window events are skipped when the quoted object is a video.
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
        // Reached when the flag is false or the payload is null.
        CommonSingleBtnDialog.newInstance(
            title = R.string.App_Comment_Failed,
            content = R.string.App_Comment_Failed_Network,
            requestKey = "post_comment_failed"
        ).show(supportFragmentManager, "")
    }
}
