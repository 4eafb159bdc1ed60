package app.notification

import android.view.View
import app.news.adapter.ChatAction
import app.news.adapter.ChatAdapter
import com.telrenia.android.localnews.model.FcmPushActionData
import push.NotificationHelper

// type 0 handles a push float card, any other type a chat list item
class NotificationFloatCardClickHandler(
    private val notificationId: Int, private val type: Int, private val source: Any
) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        when (type) {
            // The cast must match the type: 0 expects FcmPushActionData, anything else a
            // LoadingViewHolder, or a ClassCastException is thrown.
            0 -> handleFcmCardClick((source as FcmPushActionData), notificationId)
            else -> handleChatCardClick((source as ChatAdapter.LoadingViewHolder), notificationId)
        }
    }

    private fun handleFcmCardClick(data: FcmPushActionData, notificationId: Int) {
        try {
            data.pendingIntent?.send()
            NotificationHelper.cancelClickedNotification(notificationId)
        } catch (e: Throwable) {
            // Failures are swallowed; if send throws, the cancel call is skipped and the
            // notification stays.
            e.message
        }
    }

    private fun handleChatCardClick(viewHolder: ChatAdapter.LoadingViewHolder, notificationId: Int) {
        val onAction = viewHolder.onAction
        onAction?.invoke(ChatAction.Normal, notificationId, null)
    }
}
