/*
 * Shows a full-width, transparent-background guide popup next to an anchor view and forwards
 * clicks on it to `onClick`. Each show first hides one of the two arrows, depending on where the
 * anchor sits on screen. It then measures its content to work out the vertical offset. The show
 * also restarts a 2-second timer that sets `canDismiss`, and `dismiss` cancels that timer and
 * clears the flag.
 */
package app.ui.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.util5.dpToPx
import app.util5.setDebouncedClickListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import news.NewsInvokeAction
import ui.binding.ArrowImagesBinding

/**
 * 评论引导提示弹窗（PopupWindow）。
 */
class UncopyrightCommentGuidePop(
    private val activity: FragmentActivity,
    val onClick: NewsInvokeAction,
) : PopupWindow(activity) {
    private val binding: ArrowImagesBinding = ArrowImagesBinding.inflate(LayoutInflater.from(activity))
    /**
     * Written from the lifecycleScope coroutine and reset in `dismiss`. It is false for the first
     * 2 s after each show.
     */
    @Volatile
    var canDismiss: Boolean = false
    /**
     * Holds only the latest timer, so showing again cancels the previous one first.
     */
    private var pendingJob: Job? = null

    init {
        contentView = binding.root
        // Focusable with outside touches off, so the popup takes input while shown.
        isFocusable = true
        isOutsideTouchable = false
        // A background drawable is set, with alpha 00 so nothing is drawn.
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        binding.root.setDebouncedClickListener {
            onClick.invoke()
        }
    }

    fun showAtAnchor(anchor: View) {
        kotlin.runCatching {
            // These `return`s leave `showAtAnchor` itself, because `runCatching` is inline. A
            // second call while showing does nothing, and the timer isn't restarted.
            if (activity.isFinishing || activity.isDestroyed) return
            if (isShowing) return

            canDismiss = false
            pendingJob?.cancel()
            pendingJob = activity.lifecycleScope.launch {
                delay(2000L)
                canDismiss = true
            }

            val location = IntArray(2)
            anchor.getLocationOnScreen(location)

            val screenHeight = activity.resources.displayMetrics.heightPixels
            // The anchor's bottom edge is compared with half the screen height. With a 2000 px
            // screen, an anchor at y 900 that is 200 px tall gives 1100 > 1000, so the popup goes
            // above the anchor with the down arrow.
            val isAboveHalf = (location[1] + anchor.height) > (screenHeight / 2)

            if (isAboveHalf) {
                binding.arrowDown.visibility = View.VISIBLE
                binding.arrowUp.visibility = View.GONE
            } else {
                binding.arrowDown.visibility = View.GONE
                binding.arrowUp.visibility = View.VISIBLE
            }

            // 测量弹窗高度以便自适应
            val widthSpec = View.MeasureSpec.makeMeasureSpec(
                activity.resources.displayMetrics.widthPixels,
                View.MeasureSpec.EXACTLY
            )
            // The popup isn't laid out before being shown, so its content is measured at the exact
            // screen width and unbounded height to learn its height for the offset.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            binding.root.measure(widthSpec, heightSpec)

            val popupHeight = binding.root.measuredHeight
            val xOffset = (-20).dpToPx().toInt()

            if (isAboveHalf) {
                // `showAsDropDown` places the popup under the anchor, so shifting it up by its own
                // height plus 28 dp puts it above the anchor. For example, a 300 px popup at
                // density 3 gives −300 − 60 − 24 = −384.
                val yOffset = -popupHeight + xOffset - 8.dpToPx().toInt()
                showAsDropDown(anchor, 0, yOffset)
            } else {
                // Below the anchor, the popup is pulled up by 20 dp so it overlaps the anchor
                // slightly.
                showAsDropDown(anchor, 0, xOffset)
            }
        }.onFailure { it.printStackTrace() }
    }

    override fun dismiss() {
        // The timer is cancelled and the flag cleared before the window closes, so a pending timer
        // can't set `canDismiss` after dismissal.
        runCatching {
            pendingJob?.cancel()
            pendingJob = null
            canDismiss = false
        }
        super.dismiss()
    }
}
