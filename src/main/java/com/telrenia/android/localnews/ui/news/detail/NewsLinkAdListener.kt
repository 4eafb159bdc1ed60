package com.telrenia.android.localnews.ui.news.detail

import ad.control.AdListener2
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.internal.Ref

/**
 * Opens the article's HTML link (fragment.linkNews) once the app-open ad shown before it is closed,
 * or at once when no ad showed. handled keeps the link from opening twice.
 */
class NewsLinkAdListener(
    private val handled: Ref.BooleanRef,
    private val activity: FragmentActivity,
    private val fragment: BaseNewsContentFragment<*>,
) : AdListener2 {
    override fun onDismiss(shown: Boolean) {
        if (handled.element) return
        handled.element = true
        val link = fragment.linkNews ?: return
        if (fragment.isAdded) {
            NewsLinkActivity.Launcher.openLink(activity, link.linkUrl)
        }
    }
}
