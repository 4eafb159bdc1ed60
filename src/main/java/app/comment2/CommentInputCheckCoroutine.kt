/*
 * Checks the typed comment and decides whether the user must log in before it is posted. The text
 * is trimmed and passed to CommentValidator. Only when it passes does LoginRedirectAction run on
 * the main thread, and then only if activity.validateInput(true) also passes. It reads a stored
 * ThirdAuthModel and a last-login timestamp from MMKV. With neither present, it records the
 * current time and launches LoginActivity for a result; otherwise it calls onLoginSuccess
 * directly.
 */
package app.comment2

import android.content.Intent
import app.util.GsonProvider
import app.util5.CommentValidator
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.ui.comment.NewsCommentActivity
import com.telrenia.android.localnews.ui.login.LoginActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.binding.ActivityNewsCommentBinding

internal class CommentInputCheckCoroutine(
    private val binding: ActivityNewsCommentBinding,
    private val activity: NewsCommentActivity
) {
    /**
     * 检查输入内容是否合法
     */
    suspend operator fun invoke() {
        val content = binding.etComment.text?.toString().orEmpty().trim()

        if (CommentValidator.isValidComment(content)) {
            withContext(Dispatchers.Main) {
                LoginRedirectAction(activity).invoke()
            }
        }
    }

    private class LoginRedirectAction(
        private val activity: NewsCommentActivity
    ) {
        suspend operator fun invoke() {
            if (activity.validateInput(true)) {
                // Any read or Gson parse exception leaves the model null, which counts as not
                // logged in.
                val thirdAuthModel= try {
                    val jsString = try {
                        MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    GsonProvider.getGson().fromJson(jsString, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                val lastDoLoginTime = try {
                    MMKV.defaultMMKV().decodeLong("last_comment_news_do_login_time")
                } catch (e: Exception) {
                    e.toString()
                    0L
                }
                // The timestamp is written before the launch, so once it is nonzero, later checks
                // go to onLoginSuccess even without a stored model.
                if (thirdAuthModel == null && lastDoLoginTime == 0L) {
                    val timeLong = System.currentTimeMillis()
                    try {
                        MMKV.defaultMMKV().encode("last_comment_news_do_login_time", timeLong)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    activity.prepareLogin()
                    val enterSource = LoginActivity.From.Comment
                    val intent = Intent(activity, LoginActivity::class.java)
                    // Asks LoginActivity to return a result to resultLauncher and tags the entry
                    // source as Comment.
                    intent.putExtra("extra_key_is_get_result", true)
                    intent.putExtra("extra_key_from", enterSource)
                    activity.resultLauncher.launch(intent, null)
                } else {
                    activity.runOnUiThread { activity.onLoginSuccess() }
                }
            }
        }
    }
}
