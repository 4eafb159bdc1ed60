/*
 * Posts a reply to a comment under a news item and routes the outcome back to the comment screen.
 * The invoke method first compares the reply with the last one stored in MMKV. It then either
 * saves a locally built reply for the 10000 ids, or builds request parameters and sends them
 * through FeatureManager.runWithRetry with PostReplyRequest. A good response saves the reply or
 * shows BannedTipAction, and any other response calls showControlFailed.
 */
package app.comment2

import android.os.Bundle
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.chat.NewsApi
import app.chat.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.comment.AddReply
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.tencent.mmkv.MMKV
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AddReplyCoroutine(
    private val news: News,
    private val activity: NewsCommentActivity,
    private val content: String
) {
    /**
     * 调用API添加回复
     */
    suspend operator fun invoke() {
        // This key is used to spot repeats. For news 5, comment 7, reply 0 and the text hi, it is
        // 5,7,0,hi, so the same text under another comment or reply does not match.
        val postContent = "${news.newsId},${activity.commentId},${activity.replyId},$content"
        // A failed read counts as no previous reply, so the repeat check cannot match.
        val lastContent = try {
            MMKV.defaultMMKV().decodeString("last_news_add_reply_content") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        // A failed read gives 0L, so the elapsed time is far beyond five minutes.
        val lastTime = try {
            MMKV.defaultMMKV().decodeLong("last_news_add_reply_time")
        } catch (e: Exception) {
            e.toString()
            0L
        }
        // The same reply sent again within five minutes counts as already posted
        if (System.currentTimeMillis() - lastTime <= TimeUnit.MINUTES.toMillis(5)
            && postContent == lastContent
        ) {
            // A repeat sends no request: the screen shows the success toast and closes, as if the
            // reply were posted.
            withContext(Dispatchers.Main) {
                ReplySuccessAction(activity).invoke()
            }
            return
        }

        // When either id is 10000, no request is sent, and a locally built reply is saved under
        // the same key instead.
        if (activity.commentId == 10000L || activity.replyId == 10000L) {
            val data = activity.buildReplyComment(content)
            activity.saveLastReply(postContent, data)
            return
        }

        val param = hashMapOf<String, String>()
        param["obj_type"] = news.objType.toString()
        param["news_id"] = news.newsId.toString()
        param["comment_id"] = activity.commentId.toString()
        param["refer_id"] = activity.replyId.toString()
        param["content"] = content
        // When location is shown but there is no current user, show_location is 1 and no lat or
        // lon is sent.
        if (activity.showLocation) {
            param["show_location"] = "1"
            val user = UserCenter.getCurrentUser()
            if (user != null) {
                param["lat"] = user.lat
                param["lon"] = user.lon
            }
        } else {
            param["show_location"] = "0"
        }
        param["is_anonymous"] = 0.toString()
        // The map is built once before the retry call, so every attempt inside runWithRetry
        // carries this same client_id.
        param["client_id"] = UUID.randomUUID().toString()
        val rsp = FeatureManager.runWithRetry(ClientHolder.instance) { api  : NewsApi ->
            PostReplyRequest(param).invoke(api = api)
        }
        val data = rsp.data
        if (rsp.error == null && data != null) {
            if (data.code == 0 && data.data != null) {
                // Only a result of 0 for the returned blackType and blackEndTime saves the reply;
                // any other value shows the ban tip instead.
                val daysLeft = FeatureManager.daysUntilExpiry(
                    data.data!!.blackType, data.data!!.blackEndTime)
                if (daysLeft == 0) {
                    data.data?.reply?.commentId
                    // Falls back to a locally built reply when the server returns none.
                    val comment = data.data?.reply ?: activity.buildReplyComment(content)
                    activity.saveLastReply(postContent, comment)
                } else {
                    withContext(Dispatchers.Main) {
                        BannedTipAction(activity, data).invoke()
                    }
                }
            } else {
                activity.showControlFailed()
            }
        } else {
            activity.showControlFailed()
        }
    }

    private class PostReplyRequest(private val map : HashMap<String,String>) {
        suspend operator fun invoke(api : NewsApi): BaseResponse<AddReply> {
            val response = api.replyComment(map)
            return response
        }
    }

    private class ReplySuccessAction(
        private val activity: NewsCommentActivity,
    ) {
        suspend operator fun invoke() {
            app.util5.showToastRes(R.string.App_Comment_Success)
            activity.loadingDialog?.dismissAllowingStateLoss()
            activity.finish()
        }
    }

    private class BannedTipAction(
        private val activity: NewsCommentActivity,
        private val response : BaseResponse<AddReply>?,
    ) {
        suspend operator fun invoke() {
            activity.loadingDialog?.dismissAllowingStateLoss()
            val blackType = response?.data?.blackType ?: 0
            val blackEndTime = response?.data?.blackEndTime ?: 0L
            val dialog = BannedTipDialog()
            val arguments = Bundle().apply {
                putString("from", "Comment_Pop")
                putInt("blackType", blackType)
                putLong("blackEndTime", blackEndTime)
            }
            dialog.arguments = arguments
            dialog.showDialog(
                activity.supportFragmentManager
            )
        }
    }

}
