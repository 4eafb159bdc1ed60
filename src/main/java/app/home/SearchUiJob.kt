/*
 * Refreshes the header search suggestion switcher of a MainLocalFragment.
 */
package app.home

import com.telrenia.android.localnews.ui.home.MainLocalFragment
import ui.binding.TabsWithHeaderBinding

class SearchUiJob(private val fragment: MainLocalFragment) {

    suspend fun run() {
        // Does nothing when the fragment has no binding; initOnce runs before updateText.
        val binding = fragment.binding ?: return
        val searchView = binding.headerInclude.suggestionSwitcher
        searchView.initOnce()
        searchView.updateText()
    }
}
