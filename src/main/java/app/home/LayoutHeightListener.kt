/*
 * Pins the pager's height to its first positive measured height, then stops listening for layout
 * passes.
 */
package app.home

import android.view.ViewTreeObserver
import ui.binding.FragmentNoticeBinding

class LayoutHeightListener(
    val binding: FragmentNoticeBinding
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A zero height means it is not measured yet, so the listener waits.
        if (binding.pager.measuredHeight > 0) {
            binding.pager.layoutParams.height = binding.pager.measuredHeight
            binding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
