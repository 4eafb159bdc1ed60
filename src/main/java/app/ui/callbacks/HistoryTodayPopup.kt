/*
 * Full-width, non-focusable popup that shows a given title as a drop-down under an anchor view.
 * The close icon uses DispatchFunction and the body uses ActionDispatcher, each with debounced
 * clicks and built from this popup and 9. Dismissal is handed to PopupDismissListener for the
 * activity.
 */
package app.ui.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.fragment.app.FragmentActivity
import app.dao.UiActionSupplier
import app.home.PopupDismissListener
import app.util5.setDebouncedClickListener
import app.callbacks.ActionDispatcher2 as ActionDispatcher
import app.callbacks.DispatchFunction
import ui.binding.SingleTextBinding

/**
 * Drop-down popup showing a news title under an anchor view.
 */
class HistoryTodayPopup(val activity: FragmentActivity) : PopupWindow(activity) {
    var filter: UiActionSupplier? = null

    val binding: SingleTextBinding = SingleTextBinding.inflate(LayoutInflater.from(activity))

    fun showTitle(anchor: View, title: String) {
        try {
            // Showing on a finishing or destroyed activity can throw, and an open popup is not
            // shown again, so the title is dropped in those cases. Any other exception is printed
            // and not rethrown.
            if (activity.isFinishing || activity.isDestroyed || isShowing) {
                return
            }
            binding.textView.text = title
            showAsDropDown(anchor)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    init {
        setContentView(binding.root)
        setOutsideTouchable(false)
        setFocusable(false)
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        setWidth(-1)
        setHeight(-2)
        binding.ivClose.setDebouncedClickListener(DispatchFunction(this, 9))
        binding.root.setDebouncedClickListener(ActionDispatcher(this, 9))
        // Its close releases the startup queue's history-today item.
        setOnDismissListener(PopupDismissListener(activity))
    }
}
