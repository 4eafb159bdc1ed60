package app.notification

import android.annotation.SuppressLint
import android.text.format.DateFormat
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.FcmPushActionData
import push.NotificationHelper
import ui.binding.PushFloatWindowBinding

/**
 * The held window manager and views stay referenced for the process lifetime unless set back to
 * null.
 */
@SuppressLint("StaticFieldLeak")
object NotificationViewBinder {
    var windowManager: WindowManager? = null
    var floatCard: ConstraintLayout? = null
    var binding: PushFloatWindowBinding? = null
    var notificationId: Int? = null

    /**
     * Bind content to view components,
     */
    fun bindContent(
        binding: PushFloatWindowBinding, data: FcmPushActionData
    ) {
        val context = binding.rootView.context

        binding.apply {

            // Media icon
            data.mediaIcon?.let {
                // Falls back to the app logo when the push carries no media icon.
                mediaIcon.setImageBitmap(data.mediaIcon)
            } ?: mediaIcon.setImageResource(R.drawable.ic_logo)

            // Media name
            mediaName.text = data.title

            // Time text
            val time = DateFormat.getTimeFormat(context)
                .format(System.currentTimeMillis())
                .run { " · $this" }
            timeText.text = time


            // Title text
            val newTitle = if (!data.spannable.isNullOrEmpty()) {
                // Joins spannable entries one per line; trimEnd drops the last newline, e.g. ["a",
                // "b"] gives "a\nb".
                var lines = ""
                data.spannable?.forEach { lines = "$lines$it\n" }
                lines.trimEnd()
            } else {
                data.content
            }
            titleText.text = newTitle
        }


        // News image
        data.bitmap?.let {
            binding.newsImage.apply {
                setImageBitmap(data.bitmap)
                visibility = View.VISIBLE
            }
        } ?: binding.newsImage.run {
            visibility = View.GONE
        }

        // Action
        data.actions.let {
            // The title gets 3 lines when an action row is shown, 5 without it.
            if (!it.isNullOrEmpty()) {
                binding.apply {
                    titleText.maxLines = 3
                    actionLeft.visibility = View.VISIBLE
                    horizontalDivider.visibility = View.VISIBLE
                    actionLeft.text = it[0].text
                    // Only the first two actions get buttons; any further entries are not shown.
                    if (it.size > 1) {
                        actionRight.visibility = View.VISIBLE
                        divider.visibility = View.VISIBLE
                        actionRight.text = it[1].text
                    } else {
                        actionRight.visibility = View.GONE
                    }
                }
            } else {
                binding.apply {
                    actionLeft.visibility = View.GONE
                    actionRight.visibility = View.GONE
                    divider.visibility = View.GONE
                    horizontalDivider.visibility = View.GONE
                    titleText.maxLines = 5
                }
            }
        }


    }

    /**
     * Bind listeners events
     */
    fun bindListeners(
        binding: PushFloatWindowBinding, notificationId: Int, data: FcmPushActionData
    ) {
        with(binding) {

            // Float card and right action use the shared handlers with type 0, which match a
            // FcmPushActionData source.
            floatCard.setDebouncedClickListener(
                block = NotificationFloatCardClickHandler(
                    notificationId = notificationId, type = 0, source = data
                )
            )

            closeIcon.setDebouncedClickListener(block = {
                NotificationHelper.cancelClickedNotification(notificationId = notificationId)
            })

            actionLeft.setDebouncedClickListener {
                try {
                    // Index 0 is the left action; it dismisses only when clickDismissWindow is
                    // set, and errors are swallowed.
                    data.actions?.getOrNull(0)?.let { leftAction ->
                        leftAction.pendingIntent?.send()
                        if (leftAction.clickDismissWindow) {
                            NotificationHelper.cancelNotification(notificationId = notificationId, reason = "action left")
                        }
                    }
                } catch (e: Throwable) {
                    e.message
                }
            }

            actionRight.setDebouncedClickListener(
                block = NotificationActionClickHandler(
                    notificationId = notificationId, type = 0, source = data
                )
            )
        }

    }
}
