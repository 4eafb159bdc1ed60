package app.notification

import android.view.View
import app.news.adapter.ChatAction
import app.news.adapter.ChatAdapter
import com.telrenia.android.localnews.model.FcmPushActionData
import push.NotificationHelper

// type 0 handles the right action of a push float card, any other type a chat list item
class NotificationActionClickHandler(
    private val notificationId: Int, private val type: Int, private val source: Any
) : Function1<View, Unit> {

    override operator fun invoke(view: View) {
        when (type) {
            0 -> handleFcmActionClick((source as FcmPushActionData), notificationId)
            else -> handleChatActionClick((source as ChatAdapter.UserViewHolder), notificationId)
        }
    }

    private fun handleFcmActionClick(data: FcmPushActionData, notificationId: Int) {
        try {
            // Index 1 is the right-hand action; with fewer than two actions the click does
            // nothing.
            data.actions?.getOrNull(1)?.let { rightAction ->
                rightAction.pendingIntent?.send()
                // The notification is dismissed only when the action asks for it, and only after
                // its intent was sent.
                if (rightAction.clickDismissWindow) {
                    NotificationHelper.cancelNotification(notificationId = notificationId, reason = "action right")
                }
            }

        } catch (e: Throwable) {
            // Any failure from send or cancel is swallowed, so the click never propagates an
            // exception.
            e.message
        }
    }

    private fun handleChatActionClick(viewHolder: ChatAdapter.UserViewHolder, notificationId: Int) {
        val onAction = viewHolder.onAction
        onAction?.invoke(ChatAction.Normal, notificationId, null)
    }
}
