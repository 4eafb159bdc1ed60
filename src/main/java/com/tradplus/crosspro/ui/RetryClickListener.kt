package com.tradplus.crosspro.ui

import android.view.View
import com.telrenia.android.localnews.ui.home.news.PreferenceFragment

/**
 * The app's click listener (kind 1, the only one used): retry
 * on the preference feed's no-network view hides the view and loads the feed again.
 */
class RetryClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = target as PreferenceFragment
        fragment.emptyView?.visibility = View.GONE
        fragment.onReady()
    }
}
