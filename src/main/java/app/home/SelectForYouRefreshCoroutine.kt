/*
 * Moves the news pager to its first page, waits half a second, then finds a ForyouFragment among
 * the fragment's children and starts a pull refresh on it. Any exception is printed and swallowed.
 */
package app.home

import com.telrenia.android.localnews.ui.home.NewsFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import ui.binding.ConstraintTabPagerBinding
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds

/**
 * From: NewsFragment.selectForyouRefresh
 */
suspend fun selectForYouRefresh(fragment: NewsFragment, binding: ConstraintTabPagerBinding) {
    try {
        if (binding.pager.currentItem != 0) {
            binding.pager.setCurrentItem(0, false)
        }
        delay(500.milliseconds)
        // Child fragments are read only while the fragment is attached; otherwise nothing is
        // refreshed.
        val foryouFragments = if (fragment.isAdded) {
            fragment.childFragmentManager.fragments.filterIsInstance<ForyouFragment>()
        } else {
            null
        }
        foryouFragments?.firstOrNull()?.apply {
            isPullRefresh = true
            onReady()
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
