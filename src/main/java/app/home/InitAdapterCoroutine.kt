/*
 * Loads the news tabs in the caller's context, then runs tab setup on the main dispatcher with the
 * shared handler, so setup always sees the loaded tabs.
 */
package app.home

import com.telrenia.android.localnews.ui.home.NewsFragment
import ui.binding.ConstraintTabPagerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util5.AppScopes as CoroutineUtils

// coroutine: run as part of initAdapter
// coroutine: switch to Main
internal class InitAdapterCoroutine(
  private val fragment: NewsFragment,
  private val binding: ConstraintTabPagerBinding
) {
  suspend fun run() {
    fragment.loadTabs()
    withContext(CoroutineUtils.handler + Dispatchers.Main) {
      SetupTabsCoroutine(fragment, binding).run()
    }
  }
}
