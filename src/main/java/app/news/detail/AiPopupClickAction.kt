/*
 * Runs one of two click behaviours picked by mode. Mode 0 reads the argument as a NewsApi and
 * sends a collect check for the news held in target. Any other mode reads target as an AI chat
 * view holder and toggles its typewriter animation. The toggle flips the holder's stopped flag,
 * posts or removes the typewriter task on the holder's handler, and reports Continue, Pause or
 * Normal for the position to the holder's status callback.
 */
package app.news.detail

import app.chat.NewsApi
import app.news.adapter.ChatAction
import app.news.adapter.ChatAdapter
import app.util5.UpEventUtils
import com.telrenia.android.localnews.network.req.CommonNewsIdReq

class AiPopupClickAction(
    private val number: Int,
    private val mode: Int,
    private val target: Any?
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (mode) {
        0 -> {
            val apiService = p as NewsApi
            // target must be a Long news id in this mode, and number travels as the request's
            // second field.
            val request = CommonNewsIdReq(target as Long, number)
            apiService.checkCollect(request)
        }
        else -> {
            val holder = target as ChatAdapter.AiViewHolder
            val isAnimating = holder.typing
            val position = number
            val callback = holder.onAnimationStatus
            // If no typing is in progress, no handler work happens and the callback gets Normal
            // with a null message.
            if (isAnimating) {
                val isStopped = holder.stopped
                val handler = holder.handler
                if (isStopped) {
                    if (isAnimating && isStopped) {
                        holder.stopped = false
                        val task = holder.typewriterTask
                        if (task != null) {
                            handler.post(task)
                        }
                    }
                    UpEventUtils.logSimpleEvent("AIqa_Pop_Continue_Click")
                    val message = holder.aiMessage
                    callback?.invoke(ChatAction.Continue, position, message)
                } else {
                    if (isAnimating && isStopped.not()) {
                        holder.stopped = true
                        val task = holder.typewriterTask
                        if (task != null) {
                            handler.removeCallbacks(task)
                        }
                    }
                    val message = holder.aiMessage
                    callback?.invoke(ChatAction.Pause, position, message)
                }
            } else {
                callback?.invoke(ChatAction.Normal, position, null)
            }
            Unit
        }
    }
}
