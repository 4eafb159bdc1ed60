package com.applovin.impl

import android.view.View
import app.loadmore.ClickEventType
import app.popup.ClosePopCoroutine
import app.popup.RecommendNewsPop
import com.telrenia.android.localnews.ui.home.ko.CardNewsFragment
import news.holder.SimpleItemHolder

/**
 * The app's click listeners: kind fixes the type of target
 * (3 the feed's "more" row, 4 the recommended-news popup, 7 the card-news fragment).
 */
class FeedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            3 -> {
                val holder = target as SimpleItemHolder
                holder.onClickLister.invoke(v, null, ClickEventType.CLICK_BOTTOM)
            }
            4 -> ClosePopCoroutine(target as RecommendNewsPop).close()
            else -> {
                // Retry after the no-network view: the view hides and the feed refreshes.
                val fragment = target as CardNewsFragment
                fragment.errorView?.visibility = View.GONE
                fragment.onReady()
            }
        }
    }
}
