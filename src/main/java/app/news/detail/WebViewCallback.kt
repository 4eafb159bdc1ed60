/*
 * Serves two roles, with owner and action cast per callback. As a web listener, owner is a
 * NewsContentWebFragment and action its binding. As a completion listener, owner is a TaskTracker
 * and action the TaskCompletionSource to drop from its task list, under the tracker's lock.
 */
package app.news.detail

import app.tasks.TaskTracker
import app.util5.AppScopes
import app.webview.WebViewListener
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment
import kotlinx.coroutines.launch
import ui.binding.NewsWebFragmentBinding

class WebViewCallback(
    private val owner: Any,
    private val action: Any
) : WebViewListener, OnCompleteListener<Any?> {
    override fun onLoadError(errorCode: Int, msg: String) {
        // Only a 404 can change visibility, and only when there is no news or its showFragment is
        // not 1.
        if (errorCode != 404) return
        val fragment = owner as NewsContentWebFragment
        val media = fragment.news
        if (media == null || media.showFragment != 1) {
            fragment.onVisibilityChanged(true)
        }
    }

    override fun onLoadFinished(hasError: Boolean) {
        val binding = action as NewsWebFragmentBinding
        val webView = binding.webView
        val fragment = owner as NewsContentWebFragment
        webView.pageLoaded = true
    }

    override fun onWebVisibleChanged(isVisible: Boolean) {
        // Height measuring starts when the web view becomes hidden, and only if the binding still
        // exists.
        if (isVisible) return
        val fragment = owner as NewsContentWebFragment
        val binding = fragment.binding
        if (binding != null) {
            fragment.lifecycleScope.launch(AppScopes.handler) {
                WeHeightMeasureCoroutine(fragment, binding).invoke()
            }
        }
    }

    override fun onComplete(result: Task<Any?>) {
        val tracker = owner as TaskTracker
        val taskSource = action as TaskCompletionSource<Any?>
        synchronized(tracker.lock) {
            tracker.tasks.remove(taskSource)
        }
    }
}
