/*
 * Posts a comment on a news item and suppresses repeats of the same text. It first checks the last
 * posted text and time stored in MMKV; a repeat within five minutes closes the screen as if it
 * succeeded, and no request is sent. Otherwise it builds the form fields, sends them through
 * runWithRetry and rejects transport errors, non-zero codes and empty payloads. When
 * daysUntilExpiry returns 0 it stores the repeat-check values, broadcasts an AddCommentEvent and
 * calls postComment(); any other value shows BannedTipDialog instead.
 */
package app.comment2

import android.os.Bundle
import app.util.GsonProvider
import app.chat.ClientHolder
import app.chat.UserCenter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.AddCommentEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.network.rsp.comment.Comment
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.dialog.BannedTipDialog
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.analytics.EditorNewsNoticeSource.Companion.daysUntilExpiry
import app.network.runWithRetry
import utils.formatUserId
import app.util5.showToastRes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

@Suppress("SpellCheckingInspection")
suspend fun NewsCommentActivity.addComment(
    newsDetail: News,
    content: String,
    act: NewsCommentActivity
) {
    // 短时内连续请求发表接口视为刷屏
    val cacheComment = newsDetail.newsId.toString() + "," + content
    // A failed or missing read yields no match, so the request goes ahead.
    val preContent = try {
        MMKV.defaultMMKV().decodeString("last_news_add_comment_content") ?: ""
    } catch (e: Exception) {
        e.toString()
        ""
    }
    // A missing or unreadable time falls back to 0, which makes the elapsed time far larger than
    // the window.
    val preTime = try {
        MMKV.defaultMMKV().decodeLong("last_news_add_comment_time")
    } catch (e: Exception) {
        e.toString()
        0L
    }
    // Both must hold: posting the same text at t and again at t+4 min gives 240000 ms ≤ 300000 ms,
    // so the second attempt is skipped; different text or a gap over 5 min is sent.
    if (System.currentTimeMillis() - preTime <= TimeUnit.MINUTES.toMillis(5)
        && cacheComment == preContent
    ) {
        // Toast, dialog and finish() touch the UI, so they run on the main dispatcher.
        withContext(Dispatchers.Main) {
            showToastRes(R.string.App_Comment_Success)
            loadingDialog?.dismissAllowingStateLoss()
            finish()
        }
        return
    }

    val map = HashMap<String, String>()
    map["obj_type"] = newsDetail.objType.toString()
    map["news_id"] = newsDetail.newsId.toString()
    map["content"] = content
    map["sync_to_content"] = if (shouldAddPost()) {
        "1"
    } else {
        "0"
    }
    // With no current user, show_location is "1" but no lat/lon is sent.
    if (showLocation) {
        map["show_location"] = "1"
        val loginInfo = UserCenter.getCurrentUser()
        if (loginInfo != null) {
            map["lat"] = loginInfo.lat
            map["lon"] = loginInfo.lon
        }
    } else {
        map["show_location"] = "0"
    }
    map["is_anonymous"] = "0"
    // The map is built once, so every attempt inside runWithRetry reuses the same client_id.
    map["client_id"] = UUID.randomUUID().toString()

    val rspData = runWithRetry(ClientHolder) { client ->
        client.comment(map)
    }
    val rsp = rspData.data
    // A transport error or an empty body is handled the same as a server failure.
    if (rspData.error != null || rsp == null) {
        showControlFailed()
        return
    }
    val data = rsp.data
    if (rsp.code != 0
        || data == null
    ) {
        showControlFailed()
        return
    }
    // The repeat-check values are written only on this branch, so failed or blocked attempts do
    // not start the five-minute window.
    if (daysUntilExpiry(data.blackType, data.blackEndTime) == 0) {
        // 将文本，间隔时间记录
        try {
            MMKV.defaultMMKV().encode("last_news_add_comment_content", cacheComment)
        } catch (e: Exception) {
            e.toString()
        }
        val currentTime = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode("last_news_add_comment_time", currentTime)
        } catch (e: Exception) {
            e.toString()
        }
        // Without a server comment, a local one is built with the fixed id 10000 and isSelf = 1 so
        // it can be shown at once.
        val newsComment = if (data.comment == null) {
            val user = UserCenter.getCurrentUser()
            // 头像优先来自于uc获取，否则来自于三方登录
            val authInfo = try {
                val authJson = try {
                    MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonProvider.getGson().fromJson(
                    authJson,
                    ThirdAuthModel::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }
            var userPic = ""
            // The user-center photo is preferred; the third-party avatar is used only when the
            // photo is null or empty.
            if (user?.photo?.isNotEmpty() == true) {
                userPic = user.photo
            } else if (authInfo?.avatar?.isNotEmpty() == true) {
                userPic = authInfo.avatar
            }
            Comment(
                id = 10000,
                newId = news!!.newsId,
                content = content,
                createTime = System.currentTimeMillis(),
                avatar = userPic,
                accountType = user?.accountType ?: 0,
                isSelf = 1,
                userName = authInfo?.name ?: run {
                    // Without a third-party name, the name becomes "U" plus formatUserId of the
                    // user id, or of an empty string when no user is logged in.
                    val userId = if (user == null) {
                        ""
                    } else {
                        user.id.toString()
                    }
                    "U" + formatUserId(userId)
                },
                likeCount = 0,
                replyCount = 0,
                showLocation = if (showLocation) 1 else 0,
                city = if (!showLocation) ""
                else user?.userCityShow ?: "",
                replyList = mutableListOf(),
                like = 0,
                hot = 0,
                userId = user?.id ?: 0
            )
        } else {
            data.comment
        }
        // 发送全局刷新事件
        val eventBus = SharedViewModels.createViewModel()
        // createViewModel may return null; the event is then not posted, but postComment() still
        // runs.
        eventBus?.postEvent(
            false, AddCommentEvent::class.java.name, AddCommentEvent(newsComment)
        )

        data.comment?.id
        postComment()
    } else {
        withContext(Dispatchers.Main) {
            // The loading dialog is dismissed before the ban dialog opens.
            loadingDialog?.dismissAllowingStateLoss()
            val bannedTipDialog = BannedTipDialog()
            val bundle = Bundle()
            bundle.putString("from", "Comment_Pop")
            // A null blackType or blackEndTime is passed to the dialog as 0.
            bundle.putInt("blackType", data.blackType ?: 0)
            bundle.putLong("blackEndTime", data.blackEndTime ?: 0)
            bannedTipDialog.arguments = bundle
            bannedTipDialog.showDialog(act.supportFragmentManager)
        }
    }
}
