/*
 * Drives the news web page's loading UI from progress updates. The progress bar shows until 100.
 * Once, at 50 or more, it sets the page's expected content height, appends tail paragraphs and
 * hides the loading layout. Once, at 100, it starts a height-measuring coroutine on the main
 * dispatcher.
 */
package app.news.detail

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.util5.AppScopes
import app.util5.getScreenSize
import app.webview.ProgressCallback
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import kotlin.jvm.internal.Ref.BooleanRef
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.binding.NewsDetailFragmentBinding
import ui.binding.NewsWebFragmentBinding

class WebProgressListener(private val bar: NewsWebFragmentBinding,
    private val fragment: NewsContentWebFragment, private val state: BooleanRef) :
    ProgressCallback {

  override fun onProgressChanged(progress: Int) {
    bar.loadBar.isVisible = progress != 100
    bar.loadBar.progress = progress
    // pendingHalfLoad is cleared at once, so later updates at or above 50 skip this block.
    if (progress >= 50 && fragment.pendingHalfLoad) {
      fragment.pendingHalfLoad = false
      if (fragment.isAdded) {
        fragment.activity?.let { activity ->
          fragment.binding?.let { viewBinding ->
            activity.lifecycleScope.launch {
              val height = if (fragment.activity is NewsDetailActivity) {
                ((fragment.activity as NewsDetailActivity).binding as NewsDetailFragmentBinding).rootView.height
              } else {
                activity.getScreenSize().y
              }
              // The height is one and a half times the detail root view or screen height, so a
              // 1600-pixel root gives 2400.
              viewBinding.webView.setJsCallWebViewContentHeight((height * 1.5f).toInt())
              fragment.addTailParagraphs()
            }
          }

        }
      }
      // This sits outside the isAdded check, so the loading layout is hidden even when the
      // fragment is detached.
      bar.loadLayout.isGone = true
    }

    // The BooleanRef makes the measurement start only on the first 100 update.
    if (progress == 100 && !state.element) {
      state.element = true
      fragment.binding?.let {
        fragment.lifecycleScope.launch(Dispatchers.Main + AppScopes.handler, block = WeHeightMeasureCoroutine(fragment, it))
      }
    }

  }
  override fun isReady() {
  }

}
