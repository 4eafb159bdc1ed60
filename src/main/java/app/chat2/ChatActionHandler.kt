/*
 * Routes taps on chat list items to the fragment. The adapter calls invoke with an action, the
 * item position and optional data, and the action's ordinal picks the step: sending a suggested
 * question, showing a reward ad, starting ProductionActivity, or retrying, continuing or expanding
 * messages. Longer work runs in the fragment's lifecycleScope, so it stops with the fragment. Any
 * ordinal not listed only hides the keyboard.
 */
package app.chat2

import ad.control.AdController
import androidx.lifecycle.lifecycleScope
import app.functions.Function3
import app.news.adapter.ChatAction
import app.util5.AppScopes
import app.util5.ReportPeriod
import app.util5.UpEventUtils
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.rsp.ai.AiQuestion
import com.telrenia.android.localnews.ui.chat.ChatFragment
import com.telrenia.android.localnews.ui.vip.ProductionActivity
import kotlinx.coroutines.launch

internal class ChatActionHandler(
    private val fragment: ChatFragment
) : Function3<ChatAction, Int, Any?, Unit> {

    override fun invoke(action: ChatAction, pos: Int, data: Any?) {
        // The message is read before the ordinal is checked, so pos must be a valid index into
        // adapter.messages for every action, even for actions that never use it.
        val msg = fragment.adapter.messages[pos]
        when (action.ordinal) {
            0 -> if (data is AiQuestion) fragment.sendMessage(data)
            1 -> {
                fragment.activity?.let { act ->
                    AdController.showRewardAd(act, "Reward", RewardAdListener2(act, fragment))
                    // Both events are logged each time an ad is requested, whether or not the ad
                    // is then shown.
                    UpEventUtils.logEventIfWithinWindow("s_101", ReportPeriod.MONTH, "watch ads")
                    UpEventUtils.logEventIfWithinWindow("s_103", ReportPeriod.MONTH, "watch ads")
                }
            }
            2 -> {
                fragment.activity?.let { act ->
                    ProductionActivity.Starter.start(act, "AiqaPrompt", null)
                }
            }
            3 -> {
                if (msg is ChatMessage.AI && data is Boolean) {
                    msg.msgId?.toLong()?.let {
                        AppScopes.defaultScope.launch {
                            // The chat manager does no further work for a regenerate request
                            fragment.chatManager
                        }
                    }
                }
            }
            5 -> {
                if (msg is ChatMessage.User) {
                    fragment.lifecycleScope.launch {
                        try {
                            // Retrying moves the user message to the end of the list. With 5
                            // messages, removal leaves 4, so the message gets position 4 and the
                            // list scrolls to 4. Its id is cleared and its status is reset to
                            // SENDING before a WAIT placeholder is added and the message is sent
                            // again.
                            fragment.adapter.messages.remove(msg)
                            fragment.adapter.notifyDataSetChanged()
                            val size = fragment.adapter.messages.size
                            msg.sendStatus = ChatMessage.SendStatus.SENDING
                            msg.position = size
                            msg.msgId = null
                            fragment.adapter.addMessage(msg)
                            fragment.binding?.rvChat?.scrollToPosition(size)
                            fragment.addAiMessage(ChatMessage.AiMsgType.WAIT, "")
                            fragment.chatManager.sendMessage(msg, true)
                        } catch (e: Throwable) {
                        }
                    }
                }
            }
            6 -> {
                fragment.lifecycleScope.launch {
                    ContinueMessageCoroutine(msg, pos, fragment)
                }
            }
            8 -> if (data is AiQuestion) {
                fragment.checkRewardThenSend(data)
            }

            9 -> if (msg is ChatMessage.Header) {
                fragment.viewModel.loadExtendedQuestions(msg.newsId, msg.title)
            }
            else -> fragment.hideKeyboard()
        }
    }
}
