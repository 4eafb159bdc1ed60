/*
 * On each page change, it caps the selected child fragment's lifecycle at RESUMED and all others
 * at STARTED in one transaction, and records the selected tab's class. On every selection after
 * the first, it asks the main activity to load its initial dialogs.
 */
package app.home

import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MainLocalFragment

class MainLocalPageChangeListener(val fragment: MainLocalFragment) :
  ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    // Any error from the lifecycle transaction is swallowed, so the tab class update below still
    // runs.
    try {
      // Without a binding, the lifecycle changes are skipped.
      fragment.binding?.let { _ ->
        val selectFragment = fragment.getTabFragment(position)
        fragment.childFragmentManager.commit {
          fragment.childFragmentManager
          .fragments
          .map { childFragment ->
            childFragment?.also {
              if (it == selectFragment) {
                setMaxLifecycle(it, Lifecycle.State.RESUMED)
              } else {
                setMaxLifecycle(it, Lifecycle.State.STARTED)
              }
            }
          }
        }
      }
    } catch (e: Throwable) {
      e.message
    }
    //更新当前tag class name
    val currentTab = fragment.tabModels[position]
    fragment.currentTabClass = currentTab::class.java
    // The first selection only sets the flag, so dialogs load from the second selection on.
    if (fragment.hasPageSelected) {
      (fragment.activity as? MainActivity)?.loadInitialDialogs()
    } else {
      fragment.hasPageSelected = true
    }
  }
}
