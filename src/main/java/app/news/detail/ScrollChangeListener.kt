/*
 * Handles scroll changes in one of two modes. Mode 0 marks a NewsLinkActivity read as valid once
 * it has been scrolled past the web view's height. Any other mode debounces TopNewsFragment
 * scrolls.
 */
package app.news.detail

import android.view.View
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.telrenia.android.localnews.core.eventbus.ReadNewsValidReadEvent
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.telrenia.android.localnews.ui.news.top.TopNewsFragment

class ScrollChangeListener(private val target: Any, private val mode: Int) : View.OnScrollChangeListener {
    override fun onScrollChange(view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        when (mode) {
            0 -> {
                val act = target as NewsLinkActivity
                if (!act.validReadDone && !act.validReadSent) {
                    val contentHeight = act.webView?.height ?: 0
                    // The range needs a non-zero height and scrollY at least that height. With
                    // height 2000, scrollY 2100 passes and 1900 does not. A missing web view gives
                    // 0 and never passes.
                    if (contentHeight in 1..scrollY) {
                        // The flag is set before the event is posted, so the event goes out at
                        // most once, and the read timer is cancelled.
                        act.validReadSent = true
                        act.readTimerJob?.cancel(null)
                        val event = ReadNewsValidReadEvent()
                        SharedViewModels.createViewModel()?.postEvent(false, ReadNewsValidReadEvent::class.java.name, event)
                    }
                }
            }
            else -> {
                val frag = target as TopNewsFragment
                if (!frag.hasScrolled) {
                    frag.hasScrolled = true
                }

                // Removing and re-posting on every scroll runs the check only once scrolling has
                // paused for 200 ms.
                frag.handler.removeCallbacks(frag.scrollCheckRunnable)
                frag.handler.postDelayed(frag.scrollCheckRunnable, 200)
            }
        }
    }
}
