/*
 * Shows a small rounded tip popup whose one text view, when tapped, closes the popup and then runs
 * the caller's pendingTask. All setup happens in the constructor. It inflates and checks the
 * layout, sets the window's size, background and elevation, and hands a dismiss block to
 * launchOnLifecycle on the activity's lifecycle scope.
 */
package app.popup

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.comment.BlockCommentClickAction
import app.util5.dpToPx
import app.util5.launchOnLifecycle
import app.util5.setDebouncedClickListener
import com.google.android.material.card.MaterialCardView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R.drawable
import ui.binding.LinearTextBinding3

class BlackContentTipPop(val hostActivity: FragmentActivity) : BasePopup(hostActivity) {
    companion object {
        private const val defaultFlag = 0
    }

    override val activity: FragmentActivity
        get() = hostActivity
    private lateinit var binding: LinearTextBinding3
    /**
     * Optional action for a tap on the text. When it is null, a tap only dismisses the popup.
     */
    var pendingTask: BlockCommentClickAction? = null

    init {
        val root = LayoutInflater.from(hostActivity).inflate(R.layout.layout_show_black_content_tip_pop, null, false)
        // Looks up a required child of the inflated layout, failing like a generated view binding
        fun <T : View> requireView(id: Int): T = root.findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Looked up only so that a missing card fails at construction. The card view is not kept.
        requireView<MaterialCardView>(R.id.card)
        val tv = requireView<AppCompatTextView>(R.id.tv)
        binding = LinearTextBinding3(root as LinearLayout, tv)
        binding.textView.setDebouncedClickListener {
            // Dismisses first, so the task runs after the popup has started closing.
            dismiss()
            pendingTask?.invoke()
        }
        contentView = binding.root
        val bgRadius10C1 = ContextCompat.getDrawable(hostActivity, drawable.bg_radius10_c1)
        setBackgroundDrawable(bgRadius10C1)
        // A 10 dp elevation, converted to pixels, gives the rounded background its shadow.
        elevation = (10.dpToPx()).toFloat()
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false
        dismissable = true
        hostActivity.lifecycleScope.launchOnLifecycle(hostActivity.lifecycle) {
            dismiss()
        }
    }

}
