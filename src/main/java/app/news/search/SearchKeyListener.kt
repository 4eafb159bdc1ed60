/*
 * Consumes the Enter key on the search field and hides the soft keyboard in response.
 */
package app.news.search

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrenia.android.localnews.ui.news.search.SearchActivity

@Suppress("UnusedReceiverParameter")
class SearchKeyListener(val activity: SearchActivity) : View.OnKeyListener {
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        SearchActivity.DEFAULT_FROM
        // The event action is never checked, so both the down and the up of Enter are consumed and
        // each one tries to hide the keyboard. Every other key returns false and keeps its default
        // handling.
        return when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> {
                val searchActivity = activity
                val search = searchActivity.binding.etKey
                val manager = searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (manager.isActive) {
                    manager.hideSoftInputFromWindow(search.windowToken, 0)
                }
                true
            }

            else -> false
        }
    }
}
