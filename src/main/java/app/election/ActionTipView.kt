/*
 * A frame layout whose setActionView hooks a debounced click listener on the action tip in its
 * bound content and passes each accepted tap to the caller's callback.
 */
package app.election

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import ui.binding.ElectionDiscussEmptyBinding
import app.util5.setDebouncedClickListener

class ActionTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var contentBinding: ElectionDiscussEmptyBinding

    /**
     * contentBinding must be assigned before this is called, since reading the lateinit field
     * earlier throws.
     */
    fun setActionView(onclickListener: () -> Unit) {
        contentBinding.actionTip.setDebouncedClickListener {
            onclickListener.invoke()
        }
    }
}
