/*
 * Click handler for a header AI question: logs an analytics event, then passes
 * HeaderQuestionClick, the onQuestionClick value and the question to the holder's onAction, if
 * set.
 */
package app.news.adapter

import android.view.View
import app.util5.UpEventUtils
import com.telrenia.android.localnews.network.rsp.ai.AiQuestion

class AiQuestionClickListener(
    private val holder: ChatAdapter.HeaderViewHolder,
    private val onQuestionClick: Int,
    private val question: AiQuestion,
) : (View) -> Unit {
    override fun invoke(view: View) {
        UpEventUtils.instance.logSimpleEvent("AIqa_Pop_Question_Click")
        holder.onAction?.invoke(ChatAction.HeaderQuestionClick, onQuestionClick, question)
    }
}
