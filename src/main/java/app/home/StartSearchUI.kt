/*
 * Sets up the search suggestion switcher through initOnce, then refreshes its text. It is skipped
 * when the fragment's binding is null.
 */
package app.home

import com.telrenia.android.localnews.ui.home.NewsFragment

private class StartSearchUI(private val fragment: NewsFragment) {

    suspend fun run() {
        fragment.binding?.run {
            contentBinding.suggestionSwitcher.apply {
                initOnce()
                updateText()
            }
        }
    }
}
