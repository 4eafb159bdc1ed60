package app.widget2

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class SearchTextWatcher(private val searchView: SearchEmptyView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
 
    override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
 
    }
 
    /**
     * The close icon and submit label follow the text: hidden and disabled while it is empty,
     * shown and enabled otherwise. A null Editable changes nothing.
     */
    override fun afterTextChanged(s: Editable?) {
        if (s == null) {
            return
        }
        if (s.isEmpty()) {
            searchView.binding.iconView.visibility = View.GONE
            searchView.binding.labelView.isEnabled = false
        } else {
            searchView.binding.iconView.visibility = View.VISIBLE
            searchView.binding.labelView.isEnabled = true
        }
    }

}
