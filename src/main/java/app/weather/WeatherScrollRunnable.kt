/*
 * A runnable whose kind picks the work. Kind 0 reports the visible news range once per pending
 * request, and any other kind runs the fragment's delayed refresh.
 */
package app.weather

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.ui.home.weather.HomeWeatherFragment

internal class WeatherScrollRunnable(
    private val fragment: HomeWeatherFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                if (fragment.pendingScrollCheck) {
                    // The flag is cleared first, so repeated posts report only once until it is
                    // set again; it stays cleared even when the binding is gone.
                    fragment.pendingScrollCheck = false
                    val binding = fragment.binding
                    if (binding != null) {
                        val list = binding.list
                        // A list that is still scrolling skips this report, so positions are never
                        // sampled mid-scroll.
                        if (list.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            val layoutManager = list.layoutManager
                            if (layoutManager is LinearLayoutManager) {
                                val first = layoutManager.findFirstVisibleItemPosition()
                                val last = layoutManager.findLastVisibleItemPosition()
                                HomeWeatherFragment.reportVisibleNews(first, last, layoutManager, list)
                            }
                        }
                    }
                }
            }
            else -> fragment.runDelayedRefresh()
        }
    }
}
