/*
 * Retry click handler for a failed user message: logs an analytics event, then passes FailRetry,
 * the position and the message to the holder's onAction, if set.
 */
package app.news.adapter

import android.view.View
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.chat.ChatMessage

class FailRetryClickListener(
    private val holder: ChatAdapter.UserViewHolder,
    private val position: Int,
    private val user: ChatMessage.User,
) : (View) -> Unit {
    override fun invoke(view: View) {
        UpEventUtils.instance.logSimpleEvent("AIqa_Pop_Fail_Click")
        holder.onAction?.invoke(ChatAction.FailRetry,position, user)
    }
}
