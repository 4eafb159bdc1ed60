/*
 * Consumes a stream of server events for one user question and turns them into chat messages shown
 * by the fragment held in the presenter. Each event is either the end marker, a JSON chunk without
 * a code that carries one typed piece of the reply, or a JSON payload with a code that ends or
 * retries the request. Reply text, ids, error and fallback flags live in the caller-supplied Ref
 * cells and StringBuilder, so they carry over from one emit call to the next. UI updates are
 * posted to the fragment's lifecycle scope on the main dispatcher, and each one is skipped when
 * the presenter holds no fragment reference.
 */
package app.chat

import androidx.lifecycle.lifecycleScope
import ad.control.AdController
import app.chat2.AiMessageSavedJob
import app.chat2.MessagePushJob
import app.chat2.MessageSuccessJob
import app.chat2.SendingStatusJob
import app.chat2.UserMessageSavedJob
import app.json.JsonUtil
import com.google.gson.JsonParser
import com.telrenia.android.localnews.model.ThirdAuthModel
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.model.chat.ChatModel
import com.telrenia.android.localnews.network.req.InitType
import com.telrenia.android.localnews.network.req.chat.QuestionReq
import com.telrenia.android.localnews.network.rsp.ai.AiQuestion
import com.telrenia.android.localnews.network.rsp.chat.BaseResponse
import com.telrenia.android.localnews.ui.chat.ChatViewModel.AiResourceLimitStore
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The Ref parameters are mutable cells owned by the caller and shared across every emit of one
 * stream. lastRowIdRef receives the row id returned by addAiMessage, msgIdRef the first server
 * message id, errorRef whether an error was seen, and fallbackRef whether the question should be
 * resent after that error.
 */
class AiStreamCollector(
    val presenter: MessageSendStreamManager,
    val lastRowIdRef: Ref.LongRef,
    val msgIdRef: Ref.ObjectRef<String?>,
    val contentBuilder: StringBuilder,
    val questionsRef: Ref.ObjectRef<List<AiQuestion>?>,
    val userMessage: ChatMessage.User,
    val typeRef: Ref.ObjectRef<String?>,
    val indexRef: Ref.ObjectRef<Int?>,
    val errorRef: Ref.BooleanRef,
    val retryEnabled: Boolean,
    val fallbackRef: Ref.BooleanRef,
    val request: QuestionReq
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // The cast throws ClassCastException if the flow emits anything other than an EventStream,
        // null included.
        val eventStream = value as MessageSendStreamManager.EventStream
        eventStream.toString()
        var content = ""
        // Code -1 marks the end of the stream
        if (eventStream.eventCode == -1) {
            presenter.isStreaming = false
            val holder = presenter.fragmentRef
            if (holder != null) {
                val fragHolder = holder
                val fragment = fragHolder.fragment
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    SendingStatusJob(false, fragment).run()
                }
            }
            val id = lastRowIdRef.element
            // The final message reuses the row id saved when the placeholder was stored, so it
            // targets the same row. Its position is one after the user message, so a user message
            // at 4 yields an AI message at 5.
            val newMsg = ChatMessage.AI(
                id,
                msgIdRef.element,
                ChatMessage.AiMsgType.REPLY,
                contentBuilder.toString(),
                questionsRef.element,
                1 + userMessage.position,
                false,
                0,
                typeRef.element ?: "",
                indexRef.element ?: 0,
                false
            )
            val user = userMessage
            val holder2 = presenter.fragmentRef
            // Success is reported only when no error event was seen; after an error nothing more
            // is pushed from here.
            if (holder2 != null && !errorRef.element) {
                val fragHolder = holder2
                val fragment = fragHolder.fragment
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    MessageSuccessJob(user, newMsg, fragment).run()
                }
            }
            return
        }

        // parseString throws on malformed data and asJsonObject throws if the top level is not an
        // object; either exception leaves emit uncaught.
        val json = JsonParser.parseString(eventStream.data).asJsonObject
        // A missing code marks a normal reply chunk; any code present goes to the token or failure
        // branches further down.
        val code = json["code"]?.asInt
        json.toString()
        if (code == null) {
            // type and index are overwritten on every chunk, so built messages carry the latest
            // chunk's values; a missing key stores null, which later becomes an empty type and
            // index 0.
            typeRef.element = json["type"]?.asString
            indexRef.element = json["index"]?.asInt
            when (typeRef.element) {
                "question" -> {
                    val array = json["v"]?.asJsonArray?.toString()
                    // The v array of strings becomes the follow-up question list, replacing any
                    // list set by an earlier chunk.
                    val questions = JsonUtil.fromJson(array, Array<String>::class.java)
                    val mapped = ArrayList<AiQuestion>(questions.size)
                    for (q in questions) {
                        mapped.add(AiQuestion("", q, 0))
                    }
                    questionsRef.element = mapped
                }
                "delta" -> {
                    val delta = json["v"]?.asString
                    // Deltas are appended in arrival order, so the builder always holds the reply
                    // text received so far.
                    contentBuilder.append(delta)
                }
                "delta.missing" -> {
                    // Marks the resource limit as reached, but only while ads are not disabled.
                    if (!AdController.isAdsDisabled()) {
                        AiResourceLimitStore.updateLimit(true)
                    }
                }
                "follow.question" -> {
                    json["v"]?.asString == "false"
                }
                "error" -> {
                    errorRef.element = true
                    // Fallback is set only for these two error values when retry is enabled; for
                    // example server_error with retryEnabled false sets only errorRef.
                    if ((
                            json["v"]?.asString == "server_error" ||
                                json["v"]?.asString == "cache_invalidation_error"
                            ) &&
                        retryEnabled
                    ) {
                        fallbackRef.element = true
                    }
                }
            }

            // The first non-blank msg_id saves the user message and a placeholder AI message
            val msgId = json["msg_id"]?.asString
            if (msgId != null && msgId.isNotBlank()) {
                val current = msgIdRef.element
                // Only the first non-blank msg_id is used; later chunks carrying a different id
                // change nothing.
                if (current == null || current.isBlank()) {
                    msgIdRef.element = msgId
                    val placeholder = ChatMessage.AI(
                        0L,
                        msgIdRef.element,
                        ChatMessage.AiMsgType.REPLY,
                        contentBuilder.toString(),
                        questionsRef.element,
                        1 + userMessage.position,
                        false,
                        0,
                        typeRef.element ?: "",
                        indexRef.element ?: 0,
                        false
                    )
                    val user = userMessage
                    val msgList = presenter.messages
                    msgList.add(ChatModel("user", user.content))
                    // The user message id is the size of the presenter's list after the add, so a
                    // list of 3 entries grows to 4 and the id is 4.
                    val id = msgList.size.toLong()
                    user.msgId = id
                    user.toString()
                    val position = user.position
                    val holder = presenter.fragmentRef
                    if (holder != null) {
                        val fragHolder = holder
                        val fragment = fragHolder.fragment
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            UserMessageSavedJob(id, position, fragment).run()
                        }
                    }
                    // The placeholder is stored first, and its returned id goes into lastRowIdRef
                    // so later chunks and the final message use that same row.
                    val aiId = presenter.addAiMessage(placeholder)
                    placeholder.msgId = aiId
                    val placeholderPosition = placeholder.position
                    val holder2 = presenter.fragmentRef
                    if (holder2 != null) {
                        val fragHolder2 = holder2
                        val fragment = fragHolder2.fragment
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            AiMessageSavedJob(aiId, placeholderPosition, fragment).run()
                        }
                    }
                    lastRowIdRef.element = aiId
                    // A started reply clears the limit flag, provided no error has been seen and
                    // ads are not disabled.
                    if (!errorRef.element && !AdController.isAdsDisabled()) {
                        AiResourceLimitStore.updateLimit(false)
                    }
                }
            }

            // A snapshot of the reply so far is built on every chunk, whatever its type.
            val currentMsg = ChatMessage.AI(
                lastRowIdRef.element,
                msgIdRef.element,
                ChatMessage.AiMsgType.REPLY,
                contentBuilder.toString(),
                questionsRef.element,
                1 + userMessage.position,
                false,
                0,
                typeRef.element ?: "",
                indexRef.element ?: 0,
                false
            )
            // On completion streaming stops, and an empty reply counts as an error and sets the
            // limit flag.
            if (typeRef.element == "completed") {
                presenter.isStreaming = false
                if (currentMsg.content.length == 0) {
                    errorRef.element = true
                    if (!AdController.isAdsDisabled()) {
                        AiResourceLimitStore.updateLimit(true)
                    }
                }
                if (errorRef.element) {
                    // With fallback set, the question is resent before the stream is finished;
                    // onStreamFinished runs for every error outcome.
                    if (fallbackRef.element) {
                        presenter.sendMessage(userMessage, false)
                    }
                    MessageSendStreamManager.onStreamFinished(presenter, userMessage.position)
                } else {
                    // A successful reply is stored in its final form and then reported to the
                    // fragment.
                    presenter.addAiMessage(currentMsg)
                    val user = userMessage
                    val holder3 = presenter.fragmentRef
                    if (holder3 != null) {
                        val fragHolder3 = holder3
                        val fragment = fragHolder3.fragment
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            MessageSuccessJob(user, currentMsg, fragment).run()
                        }
                    }
                }
            } else {
                val now = System.currentTimeMillis()
                if (now > 1000) {
                    presenter.addAiMessage(currentMsg)
                }
                // Partial replies are pushed to the fragment only while no error has been seen.
                if (!errorRef.element) {
                    val holder4 = presenter.fragmentRef
                    if (holder4 != null) {
                        val fragHolder4 = holder4
                        val fragment = fragHolder4.fragment
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            MessagePushJob(fragment, currentMsg).run()
                        }
                    }
                }
            }
        } else if (code in BaseResponse.API_TOKEN_EXCEPTION) {
            // Token rejected: log in again with the saved third-party auth and retry the request
            val type = try {
                try {
                    // The saved third-party auth JSON is read from MMKV; if it is absent or
                    // reading throws, content keeps its initial value, and a parse failure makes
                    // type null.
                    val saved = MMKV.defaultMMKV()?.decodeString("third_auth_key")
                    if (saved != null) {
                        content = saved
                    }
                } catch (e: Exception) {
                    e.toString()
                }
                JsonUtil.get().fromJson(
                    content,
                    ThirdAuthModel::class.java
                )
            } catch (e: Exception) {
                e.toString()
                null
            }
            // Saved auth type 2 selects Facebook and 3 selects Google; any other value, or no
            // saved auth, uses the default init type.
            val initType = if (type != null) {
                val authType = type.type
                if (authType == 2) {
                    InitType.createFacebook()
                } else if (authType == 3) {
                    InitType.createGoogle()
                } else {
                    InitType.createDef()
                }
            } else {
                InitType.createDef()
            }
            // execute is a blocking Retrofit call on the collector's coroutine, and the !! throws
            // NullPointerException if no service is set.
            val response = ClientHolder.service!!.initEnterCall(initType).execute()
            val body = response.body()
            // After a successful login the same request is streamed again with false passed; any
            // other response ends the stream for this message.
            if (body != null && body.data != null && body.isCodeOk()) {
                body.data.toString()
                UserCenter.onLogin(body.data)
                MessageSendStreamManager.requestStream(presenter, request, userMessage, false)
            } else {
                MessageSendStreamManager.onStreamFinished(presenter, userMessage.position)
            }
        } else {
            // Any other code ends the stream for the user message's position.
            MessageSendStreamManager.onStreamFinished(presenter, userMessage.position)
        }
    }
}
