package feed

import com.telrenia.android.localnews.ui.home.jp.EarthquakeInfoFragment
import ui.binding.FragmentNewsListBinding

/**
 * Runs once a submitted earthquake list is shown: after a pull refresh the list goes back to its
 * top, and the list state replaces the loading or empty state either way.
 */
class SubmitListCallback(
    private val pullRefresh: Boolean,
    private val fragment: EarthquakeInfoFragment
) : Runnable {
    override fun run() {
        try {
            if (pullRefresh) {
                (fragment.binding as FragmentNewsListBinding?)?.newsList?.scrollToPosition(0)
            }
            fragment.showNewsList()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
