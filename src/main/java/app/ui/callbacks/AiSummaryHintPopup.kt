/*
 * Builds a hint popup from a dialog layout, checks that the layout holds four required child
 * views, then sets it as the popup's full-width, wrap-height content. The popup takes no focus and
 * ignores outside touches, so tapping its own content, which dismisses it, is how it closes.
 */
package app.ui.callbacks

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.popup.BasePopup
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import ui.binding.RootLayoutBinding

class AiSummaryHintPopup(
    override val activity: FragmentActivity
) : BasePopup(activity) {
    init {
        // Inflated with no parent, so the root's own layout params are not applied during
        // inflation.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_hint_ai_summary, null, false)

        // The layout must contain all of these views; the first missing one is reported.
        val missingId = when {
            ViewBindings.findChildViewById<CardView>(view, R.id.card_view) == null -> R.id.card_view
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_arrow_up) == null -> R.id.iv_arrow_up
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_content) == null -> R.id.ll_content
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_news_title) == null -> R.id.tv_news_title
            else -> null
        }
        if (missingId != null) {
            // The message carries the resource name of the first missing ID rather than its raw
            // integer.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        val rootLayout = RootLayoutBinding(view as ConstraintLayout)
        contentView = rootLayout.root
        isOutsideTouchable = false
        isFocusable = false
        setBackgroundDrawable(ColorDrawable(Color.parseColor("#00000000")))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // The listener sits on the inflated root, so a tap anywhere on the popup's content
        // dismisses it.
        view.setDebouncedClickListener {
            dismiss()
        }
    }

    companion object {
        const val INITIAL_STATE = 0x0
    }
}
