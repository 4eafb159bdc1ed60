/*
 * Handles the keyboard's search action for the key field: typed text is applied as the search key
 * with the result panel shown, and empty input falls back to the hint.
 */
package app.news.search

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.telrenia.android.localnews.ui.news.search.SearchActivity

@Suppress("UnusedReceiverParameter")
class SearchEditorActionListener(val activity: SearchActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val DEFAULT_FROM = SearchActivity.DEFAULT_FROM
        // Any other IME action is ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchActivity = activity
            val searchKey = searchActivity.binding.etKey.text.toString()
            if (searchKey.length > 0) {
                searchActivity.binding.llyResult.visibility = View.VISIBLE
                searchActivity.binding.topNewsLl.visibility = View.GONE
                searchActivity.binding.flyHotKey.visibility = View.GONE
                searchActivity.applySearchKey(searchKey, false)
            } else {
                // If a suggestion word was present when focus arrived, SearchFocusListener copied
                // it into the hint, so an empty submit searches that word.
                val hintKey = searchActivity.binding.etKey.hint.toString()
                searchActivity.showSearchResult(hintKey, false)
            }
        }
        // Returning false leaves the action unconsumed, so the framework's default handling still
        // runs.
        return false
    }
}
