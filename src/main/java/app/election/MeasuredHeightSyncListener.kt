package app.election

import android.view.ViewTreeObserver
import ui.binding.TabPagerBinding

internal class MeasuredHeightSyncListener(
    private val binding: TabPagerBinding,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Waits for a non-zero measurement, then fixes that height and unregisters, so it applies
        // once.
        if (binding.viewPager.measuredHeight > 0) {
            binding.viewPager.layoutParams.height = binding.viewPager.measuredHeight
            binding.viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
