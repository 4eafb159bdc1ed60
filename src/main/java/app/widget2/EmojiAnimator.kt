package app.widget2

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * Highlights the hovered emoji of an EmojiDockView row: it grows away from the anchor and its label
 * (same index in labels) shows centred above or below it. A null target resets all of them.
 */
class EmojiAnimator(
    private val row: LinearLayout,
    private val labels: FrameLayout,
    private val placement: Placement,
) {
    enum class Placement { TOP, BOTTOM }

    var target: View? = null

    fun animate() {
        for (i in 0 until row.childCount) {
            val child = row.getChildAt(i)
            val selected = child == target
            child.pivotX = child.width / 2f
            child.pivotY = if (placement == Placement.BOTTOM) 0f else child.height.toFloat()
            val scale = if (selected) 1.3f else 1f
            child.animate().scaleX(scale).scaleY(scale).setDuration(150L).start()
            val label = labels.getChildAt(i) ?: continue
            label.visibility = if (selected) View.VISIBLE else View.INVISIBLE
            if (selected) {
                label.translationX = row.left + child.left + (child.width - label.width) / 2f - labels.left
            }
        }
    }
}
