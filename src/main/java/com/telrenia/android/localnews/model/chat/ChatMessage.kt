/*
 * Models each chat-list row as one of three variants: an AI message, a user message, or a news
 * header with suggested questions. Most properties are var, so a row's position, send status,
 * loading state or animation progress can be changed in place after it is added.
 */
package com.telrenia.android.localnews.model.chat

import com.telrenia.android.localnews.network.rsp.ai.AiQuestion

sealed class ChatMessage {

	data class AI(
		var msgId: Long? = null,
		var questionId: String? = null,
		var type: AiMsgType,
		val content: String,
		var followUpQuestions: List<AiQuestion>? = null,
		var position: Int = -1,
		var hasPlayedAnimation: Boolean = false,
		var animationProgress: Int = 0,
		var answerType: String = "",
		var answerIndex: Int = 0,
		var showContinue: Boolean = false,
		// Set by the chat screen on messages it adds itself (tips, waiting rows).
		var animation: Boolean = false
		) : ChatMessage() {

		/**
		 * Exact, case-sensitive match; any other answerType, including the default, returns false.
		 */
		fun isCompleted(): Boolean {
			return answerType == "completed"
		}

		/**
		 * Declared in the body, so equals, hashCode, copy and toString ignore it and a copy starts
		 * at false.
		 */
		private var isNeedOpenNoticePermissionTip = false
		fun isNeedOpenNoticePermissionTip() = isNeedOpenNoticePermissionTip
		fun setNeedOpenNoticePermissionTip(isNeedOpenNoticePermissionTip: Boolean) {
			this.isNeedOpenNoticePermissionTip = isNeedOpenNoticePermissionTip
		}

	}

	data class User(
		var msgId: Long? = null,
		var questionId: String? = null,
		val content: String,
		var sendStatus: SendStatus = SendStatus.SUCCESS,
		var position: Int = -1,
	) : ChatMessage() {

        /**
         * Body properties, so equality and copy ignore them.
         */
        var answerId: String? = null
        var newsId: String? = null
        var newsTitle: String? = null

        /**
         * Leaves out questionId and sendStatus.
         */
        override fun toString(): String {
            return "[message id = $msgId, position = $position, content = $content]"
        }
    }

	data class Header(
		val newsId: Long,
		val title: String,
		var questions: List<AiQuestion> = emptyList(),
		var loadingState: LoadingState =  LoadingState.LOADING,
		var taskId: String? = null,
		var position: Int = 0,
	) : ChatMessage() {

		enum class LoadingState {
			LOADING, SUCCESS, LOADING_TASK, TASK_SUCCESS, ERROR
		}
	}

	enum class AiMsgType {
        WAIT, REPLY, TIP, PAUSED
    }

	enum class SendStatus {
		SENDING,
		SUCCESS,
		FAILED
	}

}
