/*
 * Sends chat questions and streams the answers back, keeping the assistant history those answers
 * produce. sendMessage cancels any earlier send, sets isStreaming and shows the sending state on
 * the attached fragment. It then builds a request from stored user entries and hands it to
 * requestStream, which collects the StreamAsFlowCoroutine flow into AiStreamCollector. Upstream
 * errors and unexpected send failures both go through onStreamFinished, which clears the flag and
 * posts the sending-off and failed jobs on the main thread.
 */
package app.chat

import androidx.lifecycle.lifecycleScope
import app.chat2.ChatFragmentHolder
import app.chat2.MessageFailedJob
import app.chat2.SendingStatusJob
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.model.chat.ChatModel
import com.telrenia.android.localnews.network.req.chat.QuestionReq
import com.jalvator.ads.admanager.log.ThrowableLogHelper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class MessageSendStreamManager {
    /**
     * The SupervisorJob keeps one failed send from cancelling the scope for later sends.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    var sendJob: Job? = null

    val messages = arrayListOf<ChatModel>()

    /**
     * Touched from the caller thread and the Default pool; sendMessage sets it true,
     * onStreamFinished sets it false.
     */
    @Volatile
    var isStreaming: Boolean = false

    data class EventStream(val eventCode: Int, val data: String)

    var fragmentRef: ChatFragmentHolder? = null

    /**
     * The id is the entry's 1-based position after appending and is also stored on the message;
     * with two entries already held, the new one gets 3.
     */
    fun addAiMessage(message: ChatMessage.AI): Long {
        messages.add(
            ChatModel(
                role = "assistant",
                content = message.content
            )
        )
        val id = messages.size.toLong()
        message.msgId = id
        return id
    }

    companion object {
        @Volatile
        private var instance: MessageSendStreamManager? = null

        /**
         * Double-checked locking: the volatile read skips the lock once set, and the second check
         * stops two threads both creating an instance.
         */
        fun getInstance(): MessageSendStreamManager {
            return instance ?: synchronized(this) {
                instance ?: MessageSendStreamManager().also { instance = it }
            }
        }

        /**
         * Each "data:" line of the stream goes to AiStreamCollector (deltas, the msg id, completion).
         * Upstream errors mark the message failed.
         */
        suspend fun requestStream(
            manager: MessageSendStreamManager,
            req: QuestionReq,
            message: ChatMessage.User,
            isContinue: Boolean,
        ) {
            var msgId: String? = null
            val content = StringBuilder()
            // catch sees only failures from the upstream flow, not ones thrown by the collector.
            // Each call gets fresh Ref holders, so no collector state carries over between
            // requests.
            callbackFlow { StreamAsFlowCoroutine(req)(this) }.catch {
                it.message
                val position = message.position
                msgId
                onStreamFinished(manager, position)
            }.collect(
                AiStreamCollector(manager, Ref.LongRef(), Ref.ObjectRef(), content, Ref.ObjectRef(), message,
                    Ref.ObjectRef(), Ref.ObjectRef(), Ref.BooleanRef(), isContinue, Ref.BooleanRef(), req)
            )
        }

        /**
         * Only the flag reset always happens; the UI jobs are posted only while a fragment is
         * attached, on its lifecycle scope.
         */
        fun onStreamFinished(manager: MessageSendStreamManager, position: Int) {
            manager.isStreaming = false

            manager.fragmentRef?.fragment?.let { fragment ->
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    SendingStatusJob(false, fragment).run()
                }
            }

            manager.fragmentRef?.fragment?.let { fragment ->
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    MessageFailedJob(position, fragment).run()
                }
            }
        }
    }

    /** Continues a paused answer: the question id and the answer index say where it stopped. */
    suspend fun fetchContinuedAnswer(questionId: String, answerIndex: Int, message: ChatMessage.User) {
        val req = QuestionReq(ArrayList(), msgId = null, newsId = message.newsId,
            newsTitle = message.newsTitle, questionId = questionId, index = answerIndex)
        // Runs in the caller's coroutine, not sendJob, so a later sendMessage does not cancel it.
        requestStream(this, req, message, true)
    }

    fun sendMessage(message: ChatMessage.User, isContinue: Boolean) {
        // Only the latest send stays live; the cancelled job ends in the CancellationException
        // branch below.
        sendJob?.cancel()
        sendJob = null

        message.position
        isStreaming = true
        fragmentRef?.fragment?.let { fragment ->
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                SendingStatusJob(sending = true, fragment = fragment).run()
            }
        }
        sendJob = scope.launch {
            try {
                val s = message.position
                val s2 = isStreaming
                val mutableList = ArrayList<ChatModel>()
                for (chatModel in messages) {
                    if (chatModel.role == "user") {
                        mutableList.add(chatModel)
                    }
                }

                // take keeps the first ten, not the latest: with 15 stored user entries the
                // request carries entries 1 to 10 plus the new message, and the count passed is
                // 15.
                val mutableList1 = mutableList.take(10).toMutableList()
                mutableList1.size
                mutableList1.add(ChatModel(role = "user", content = message.content))
                mutableList1.size

                // Positional arguments: trimmed history, full user-entry count, no content, then
                // news id, news title and question id.
                val req = QuestionReq(
                    mutableList1,
                    mutableList.size,
                    null,
                    message.newsId,
                    message.newsTitle,
                    message.questionId
                )

                requestStream(this@MessageSendStreamManager, req, message, isContinue)
            } catch (e: CancellationException) {
                message.position
                e.message
            } catch (e: Throwable) {
                ThrowableLogHelper.exception(e)
                onStreamFinished(this@MessageSendStreamManager, message.position)
            }
        }
    }

}
