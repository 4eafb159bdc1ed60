/*
 * A resumable step that stores the incoming result each time it is resumed. It then sets the top
 * bit of state and restarts viewModel2.fetchQuestions with the stored timestamp and title, using
 * an empty title when none is set. The step passes itself as the completion of that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat2

import com.telrenia.android.localnews.ui.chat.ChatViewModel

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * 轮询获取扩展问题时的续体
 */
internal class PollExtendedQuestionsContinuation(val viewModel2: ChatViewModel, p: Continuation<Any?>?) : ContinuationImpl(p) {
    var viewModel: ChatViewModel? = null
    var title: String? = null
    var timestamp: Long = 0
    var result: Any? = null
    var state: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        state = state or Int.MIN_VALUE
        return suspend { viewModel2.fetchQuestions(timestamp, title ?: "", "") }.startCoroutineUninterceptedOrReturn(this)
    }
}
