/*
 * Keeps only the selected pager child fragment resumed and caps every other child fragment at
 * started, then records the selected tab index.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.NewsFragment

internal class NewsPageChangeListener(
  private val newsFragment: NewsFragment
) : ViewPager2.OnPageChangeCallback() {

  override fun onPageSelected(position: Int) {
    // update selected state, reset all fragment status
    val host = newsFragment
    // Any failure while building or committing the transaction is swallowed, and the index and tip
    // handling below still run.
    runCatching {
      if (host.binding != null) {
        val selectedFragment = host.getFragmentAt(position)
        val trans = host.childFragmentManager.beginTransaction()
        host.childFragmentManager.fragments.forEach { fragment ->
          fragment?.let {
            if (fragment === selectedFragment) {
              trans.setMaxLifecycle(it, Lifecycle.State.RESUMED)
            } else {
              trans.setMaxLifecycle(it, Lifecycle.State.STARTED)
            }
          }
        }
        trans.commitNow()
      }
    }.onFailure { e ->
      e.message
    }
    host.selectedTabIndex = position
    // While canShowTip is false, a selection only sets the flag; each later selection asks the
    // main activity to handle its desktop ball action.
    if (host.canShowTip) {
      (host.activity as? MainActivity)?.handleDesktopBallAction()
    } else {
      host.canShowTip = true
    }
  }
}
