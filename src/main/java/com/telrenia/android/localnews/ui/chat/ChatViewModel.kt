/*
 * Manages the state of a chat screen about a news item, chiefly the header that shows suggested
 * questions, and keeps a daily counter in MMKV. loadExtendedQuestions posts a LOADING header and
 * requests the questions. It then posts SUCCESS or ERROR, or waits and calls fetchQuestions when
 * the response reports a started task. fetchQuestions sends results to PollExtendedQuestionsTask
 * and failures to LoadHeaderErrorHandler, and gives both this view model. An exception that
 * escapes either request posts a fresh ERROR header.
 */
package com.telrenia.android.localnews.ui.chat

import ad.control.AdController
import app.analytics.FeatureManager
import api.ErrorFilter
import api.RequestOptions
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.CommentRecordQuery2
import app.chat2.LoadHeaderErrorHandler
import app.chat2.PollExtendedQuestionsTask
import app.chat.ClientHolder
import app.util5.AppScopes
import app.util5.DateUtils
import app.util5.KvStore
import com.telrenia.android.localnews.model.chat.ChatMessage
import com.telrenia.android.localnews.network.req.NewsRequestFunction
import com.telrenia.android.localnews.network.rsp.ai.AiQuestionList
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class ChatViewModel : ViewModel() {
    val messages = MutableLiveData<List<ChatMessage>>()
    val intValues = MutableLiveData<Map<String, Int>>()
    val objectValues = MutableLiveData<Map<String, Any>>()
    val names = ArrayList<String>()
    val headerLiveData = MutableLiveData<ChatMessage.Header>()

    /**
     * time is the creation time in epoch millis, which the daily reset checks; number starts at 3
     * for each new record.
     */
    data class AiResourceLimit(val time: Long, var number: Int = 3)

    object AiResourceLimitStore {
        // Reads the JSON record, replaces it with a fresh saved one when it is from an earlier
        // day, then adds or subtracts one and saves it. Example: a stored 3 from yesterday with
        // increase=false is reset to 3 and saved as 2.
        fun updateLimit(increase: Boolean) {
            val key = "mmkv_ai_seq_limit"
            var limit =
                try {
                    var str = ""
                    try {
                        // If the read fails, str stays empty and Gson returns null for it, so the
                        // fallback below creates and saves a default record.
                        str = MMKV.defaultMMKV().decodeString(key) ?: ""
                    } catch (e: Exception) {
                        e.toString()
                    }
                    app.util.GsonProvider.getGson().fromJson(str, AiResourceLimit::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                } ?: AiResourceLimit(System.currentTimeMillis()).apply { KvStore.putObject(this, key) }

            // 今天
            if (!DateUtils.isToday(limit.time)) {
                limit = AiResourceLimit(System.currentTimeMillis())
                KvStore.putObject(limit, key)
            }

            // 增加
            if (increase) limit.number++ else limit.number--
            limit.toString()
            KvStore.putObject(limit, key)
        }
    }

    fun loadExtendedQuestions(newsId: Long, title: String) {
        // The coroutine runs off the main thread, so every header update uses postValue.
        viewModelScope.launch(Dispatchers.Default + AppScopes.handler) {
            try {
                // This one header object is changed and posted again by the callbacks below, so
                // observers receive the same instance each time.
                val header = ChatMessage.Header(newsId, title, loadingState = ChatMessage.Header.LoadingState.LOADING)
                headerLiveData.postValue(header)
                ClientHolder.instance.collectResult(
                    FeatureManager.createRequestFlow(ClientHolder.instance, CommentRecordQuery2(newsId, 2))
                    , RequestOptions(true, ErrorFilter { it is CancellationException })
                    , { e ->
                        // 常规错误，停止信息展示
                        header.loadingState = ChatMessage.Header.LoadingState.ERROR
                        headerLiveData.postValue(header)
                    }) { extendQuestion: AiQuestionList ->
                    extendQuestion.questionList?.size
                    // A non-empty list means the questions are ready. A started task with an id
                    // means the client must poll. Anything else ends loading with no questions.
                    if (!extendQuestion.questionList.isNullOrEmpty()) {
                        header.questions = extendQuestion.questionList
                        header.loadingState = ChatMessage.Header.LoadingState.SUCCESS
                        headerLiveData.postValue(header)
                    } else if (extendQuestion.isTaskStarted() && extendQuestion.taskId.isNotEmpty()) {
                        // When ads are disabled, the header stays LOADING during the wait instead
                        // of showing LOADING_TASK.
                        if (!AdController.isAdsDisabled()) {
                            header.loadingState = ChatMessage.Header.LoadingState.LOADING_TASK
                            headerLiveData.postValue(header)
                        }
                        extendQuestion.nextReqExpire
                        // nextReqExpire is in seconds. For example, 5 gives a 5000 ms wait before
                        // the follow-up request.
                        delay(extendQuestion.nextReqExpire * 1000.toLong())
                        // The follow-up request runs inside this result callback and suspends it
                        // until fetchQuestions returns.
                        fetchQuestions(newsId, title, extendQuestion.taskId)
                    } else {
                        header.loadingState = ChatMessage.Header.LoadingState.SUCCESS
                        headerLiveData.postValue(header)
                    }
                }
            } catch (e: Exception) {
                e.message
                // A new header replaces the one changed in the callbacks, with the same newsId and
                // title.
                val header = ChatMessage.Header(newsId, title, loadingState = ChatMessage.Header.LoadingState.ERROR)
                headerLiveData.postValue(header)
            }
        }
    }

    /**
     * Called after the wait in loadExtendedQuestions with the task id from the first response. It
     * catches its own exceptions and posts an ERROR header, so a failure here does not reach the
     * caller's catch.
     */
    suspend fun fetchQuestions(newsId: Long, title: String, taskId: String) {
        try {
            ClientHolder.instance.collectResult(
                FeatureManager.createRequestFlow(ClientHolder.instance, NewsRequestFunction(1, newsId, taskId))
                , RequestOptions(true, ErrorFilter { it is CancellationException })
                , LoadHeaderErrorHandler(newsId, title, this@ChatViewModel)
                , PollExtendedQuestionsTask(chatId = newsId, taskId = taskId, taskTitle = title, viewModel = this@ChatViewModel)::run
            )
        } catch (e: Exception) {
            e.message
            val header = ChatMessage.Header(newsId, title, loadingState = ChatMessage.Header.LoadingState.ERROR)
            headerLiveData.postValue(header)
        }
    }
}
