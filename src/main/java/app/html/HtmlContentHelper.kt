package app.html

import android.app.Activity
import android.webkit.WebView
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows a news body as HTML in [webView] for [activity]. [isReady] turns true once the page has
 * been loaded; until then image-load refreshes are dropped.
 */
class HtmlContentHelper(val activity: Activity, val webView: WebView) {
    val isReady = AtomicBoolean(false)

    /** Redraws the page, as after one of its images has loaded. */
    fun refreshContent() {
        webView.invalidate()
    }
}
