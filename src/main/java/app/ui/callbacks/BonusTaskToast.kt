/*
 * Shows a non-focusable popup with a clickable message and keeps class-wide queue state. current
 * holds the toast being shown and pending holds toasts that are waiting. show records itself as
 * current, finds a live activity's decor view (or a showing dialog's), and defers the display with
 * a post. When no activity or view is found, or when the current toast is dismissed, current is
 * cleared and the next pending toast is polled and shown.
 */
package app.ui.callbacks

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.telrenia.android.localnews.ActivityLifecycleListener
import java.util.LinkedList
import ui.binding.TextLinearBinding

class BonusTaskToast(spannable: SpannableString) : PopupWindow() {

    companion object {
        /**
         * Only the toast equal to current advances the queue when dismissed, so dismissing a
         * non-current toast leaves the queue alone.
         */
        var current: BonusTaskToast? = null
        /**
         * A FIFO queue; showNext polls its head, and an empty queue yields null and shows nothing.
         */
        val pending = LinkedList<BonusTaskToast>()
    }

    val handler = Handler(Looper.getMainLooper())
    /**
     * Kind 0 calls dismissAndShowNext. Every dismissal path removes it from the handler first, so
     * it cannot fire on a toast that is already closed.
     */
    val dismissRunnable = ActionRunnable(this, 0)

    /**
     * This chooses the context for inflation. If no eligible activity exists, contentView stays
     * unset, but the size and touch settings below still apply.
     */
    init {
        // Prefer the topmost usable activity that is still alive, else any usable one.
        var context: Context? = ActivityLifecycleListener.activities.lastOrNull {
            ActivityLifecycleListener.isEligibleActivity(it) && !it.isFinishing && !it.isDestroyed
        }
        if (context == null) {
            context = ActivityLifecycleListener.activities.lastOrNull {
                ActivityLifecycleListener.isEligibleActivity(it)
            }
        }

        if (context != null) {
            val binding = TextLinearBinding.inflate(LayoutInflater.from(context))
            val drawable = GradientDrawable()
            drawable.setColor(-872415232)
            // This converts 16 dp to pixels. At density 2.0 the corner radius is 32 px.
            drawable.cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16.0f,
                context.resources.displayMetrics
            )
            binding.root.background = drawable
            val tvMessage = binding.tvTaskMessage
            // LinkMovementMethod makes clickable spans respond to taps, and a highlight color of 0
            // hides the tap highlight.
            tvMessage.movementMethod = LinkMovementMethod.getInstance()
            tvMessage.highlightColor = 0
            tvMessage.text = spannable
            tvMessage.isClickable = true
            contentView = binding.root
        }
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The popup is neither focusable nor outside-touchable, so the window underneath keeps
        // input focus.
        isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(null)
    }

    fun show() {
        // current is set before the checks so each failure path can clear it again.
        BonusTaskToast.current = this

        val activity = ActivityLifecycleListener.activities.lastOrNull {
            ActivityLifecycleListener.isEligibleActivity(it) && !it.isFinishing && !it.isDestroyed
        }

        if (activity == null) {
            BonusTaskToast.current = null
            // Advancing the queue here keeps a toast that cannot be shown from blocking later
            // ones. If those fail too, showNext recurses through the queue.
            BonusTaskToast.ToastQueue.showNext()
            return
        }

        // Attach to a showing dialog when there is one, else to the activity window.
        val decorView: View? = (
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments
                ?.filterIsInstance<DialogFragment>()
                ?.findLast { it.dialog?.isShowing == true }
                ?.dialog?.window?.decorView
                ?: activity.window?.decorView
            )

        if (decorView == null) {
            BonusTaskToast.current = null
            BonusTaskToast.ToastQueue.showNext()
            return
        }

        // The display is deferred to the decor view's message queue, so it runs after any pending
        // layout of that window.
        decorView.post(androidx.media3.exoplayer.audio.ShowBonusToastRunnable(3, this, decorView))
    }

    fun dismissAndShowNext() {
        handler.removeCallbacks(dismissRunnable)
        val wasCurrent = BonusTaskToast.current == this

        if (wasCurrent) BonusTaskToast.current = null

        // Errors from closing, such as a window that has already gone, are swallowed here, so the
        // queue still advances.
        try {
            if (isShowing) {
                super.dismiss()
            }
        } catch (_: Throwable) {
        }
        if (wasCurrent) BonusTaskToast.ToastQueue.showNext()
    }

    /**
     * Unlike dismissAndShowNext, this does not catch errors from super.dismiss. If that call
     * throws, current is already cleared but the next toast is not shown.
     */
    override fun dismiss() {
        handler.removeCallbacks(dismissRunnable)
        val wasCurrent = BonusTaskToast.current == this
        if (wasCurrent) BonusTaskToast.current = null
        super.dismiss()
        if (wasCurrent) BonusTaskToast.ToastQueue.showNext()
    }

    object ToastQueue {
        fun showNext() {
            // Only the head of the queue is shown. Each later toast depends on this one being
            // dismissed or failing.
            val next = BonusTaskToast.pending.poll()
            if (next != null) {
                next.show()
            }
        }
    }
}
