package androidx.core.app

import com.telrenia.android.localnews.ui.dialog.ClaimSuccessDialogFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment

/**
 * The app's delayed steps: kind fixes the type of target (2 the
 * claim-success dialog, 12 the news tab, 16 the earthquake list).
 */
class DelayedStepRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The dialog closes itself a moment after the points are shown.
            2 -> (target as ClaimSuccessDialogFragment).dismissAllowingStateLoss()
            // After a switch to the news tab, the page that was asked for is selected.
            12 -> (target as NewsFragment).selectTab()
            // Once the new list is committed, the refresh indicator is released.
            else -> EarthquakeFragment.postRefreshEnd(target as EarthquakeFragment)
        }
    }
}
