/*
 * Defers one of two UI actions. Built from a TickerView, it requests a new layout; built from a
 * NewsLinkActivity, it shows the website tip. Each public constructor sets the matching type, so
 * the cast in run always fits.
 */
package app.news.detail

import android.view.KeyEvent
import android.widget.TextView
import com.telrenia.android.localnews.ui.news.detail.NewsLinkActivity
import com.robinhood.ticker.TickerView

class ViewActionRunnable private constructor(val type: Int, val target: KeyEvent.Callback) : Runnable {
    constructor(view: TextView, t: NewsLinkActivity) : this(0, t)
    constructor(t: TickerView) : this(1, t)
    override fun run() {
        when (type) {
            1 -> (target as TickerView).requestLayout()
            else -> {
                target as NewsLinkActivity
                target.showWebsiteTip()
            }
        }
    }
}
