/*
 * Mirrors page load progress on the activity's load bar and hides the bar at 100. On the first
 * full load in mode 2 it runs a script that clicks the page's first element with those class
 * names.
 */
package app.news.detail

import android.view.View
import app.webview.ProgressCallback as WebProgressListener
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import ui.binding.ActivityNewsLinkBinding

class NewsLinkProgressListener(val activity: NewsLinkActivity) : WebProgressListener {
    var scriptInjected = false
    override fun onProgressChanged(progress: Int) {
        val lbinding = activity.binding as ActivityNewsLinkBinding
        lbinding.loadBar.apply {
            this.progress = progress
            if (progress == 100) {
                visibility = View.GONE
                try {
                    // The flag is set before the mode and web view checks, so the script is tried
                    // at most once per listener.
                    if (!scriptInjected) {
                        scriptInjected = true
                        if (activity.browserMode == 2) {
                            val webView = activity.webView ?: return
                            webView.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click() })()");
                        }
                    }
                } catch (t: Exception) {
                    t.printStackTrace()
                }
            } else {
                visibility = View.VISIBLE
            }
        }
    }

    override fun isReady() {

    }

}
