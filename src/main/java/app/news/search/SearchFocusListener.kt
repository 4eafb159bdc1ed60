/*
 * Switches the search screen into input mode when the key field gains focus; losing focus does
 * nothing.
 */
package app.news.search

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.telrenia.android.localnews.ui.news.search.SearchActivity

@Suppress("UnusedReceiverParameter")
class SearchFocusListener(val activity: SearchActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        SearchActivity.DEFAULT_FROM
        if (hasFocus) {
            activity.hideSuggestion()
            // Copying the suggestion into the hint keeps it as the key that an empty submit will
            // search.
            val curWord = activity.binding.tvSuggestion.getCurWord()
            if (curWord != null) {
                activity.binding.etKey.hint = curWord
            }

            activity.binding.clyHistory.visibility = View.VISIBLE
            activity.binding.topNewsLl.visibility = View.GONE
            // Queued MSG_SHOW_TOP_NEWS messages are removed, so none of them is delivered while
            // the history panel is showing.
            activity.handler.removeMessages(activity.MSG_SHOW_TOP_NEWS)

            activity.binding.etKey.requestFocus()
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT marks this as a request the user did not make explicitly, so the
            // system may decline to show the keyboard.
            manager.showSoftInput(activity.binding.etKey, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
