/*
 * Fixes the pager's layout height to its first positive measured height, then unregisters itself
 * so later layout passes keep that fixed value.
 */
package app.election

import android.view.ViewTreeObserver
import ui.binding.FragmentElectionBinding

internal class MeasuredHeightSyncListener(
    private val binding: FragmentElectionBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // A zero height means the pager has not been measured yet, so the listener stays
        // registered.
        if (binding.pager.measuredHeight > 0) {
            binding.pager.layoutParams.height = binding.pager.measuredHeight
            binding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
