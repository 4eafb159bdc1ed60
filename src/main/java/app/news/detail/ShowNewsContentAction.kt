/*
 * Passes the fragment's paragraphs to its adapter; invoke returns null when no adapter is set.
 */
package app.news.detail

import com.telrenia.android.localnews.ui.news.detail.NewsContentWebFragment

class ShowNewsContentAction(
    val fragment: NewsContentWebFragment,
) {
    private val adapter
        get() = fragment.adapter

    fun invoke(): Unit? {
        return adapter?.setData(fragment.paragraphs)
    }
}
