/*
 * Routes two event bus events to the me screen, chosen by kind. Kind 0 reruns the notice check in
 * the fragment's lifecycle scope, so that work ends with the fragment. Any other kind asks the
 * view model for a notice reminder in a shared default scope that is not tied to the fragment's
 * lifecycle.
 */
package app.home

import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.NoticeBadgeRefreshEvent
import com.telrenia.android.localnews.core.eventbus.ReceiveFcmEvent
import com.telrenia.android.localnews.ui.home.MeFragment
import kotlinx.coroutines.launch
import app.util5.AppScopes as CoroutineUtils

internal class MeEventHandler(
  private val fragment: MeFragment,
  private val kind: Int
) : (Any?) -> Unit {
  override fun invoke(event: Any?) {
    when (kind) {
      0 -> handleNoticeBadge(event as NoticeBadgeRefreshEvent)
      else -> handleFcm(event as ReceiveFcmEvent)
    }
  }

  fun handleNoticeBadge(it: NoticeBadgeRefreshEvent) {
    fragment.lifecycleScope.launch {
      fragment.noticeCheck()
    }
  }

  fun handleFcm(it: ReceiveFcmEvent) {
    val viewModel = fragment.viewModel
    CoroutineUtils.defaultScope.launch {
      viewModel.noticeRemind()
    }
  }
}
