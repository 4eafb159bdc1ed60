/*
 * Runs a city search from the search fragment's input when Enter is pressed, passing the trimmed
 * text to searchCity.
 */
package app.home;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.telrenia.android.localnews.ui.home.CitySearchFragment;

import app.util5.ViewExtKt;
import ui.binding.SearchBinding;
import kotlin.text.StringsKt;

public final class CitySearchKeyListener implements View.OnKeyListener {
    public final CitySearchFragment $this_initView;

    public CitySearchKeyListener(CitySearchFragment citySearchFragment) {
        this.$this_initView = citySearchFragment;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        SearchBinding searchBinding = this.$this_initView.binding;
        EditText editText = searchBinding != null ? searchBinding.searchInput : null;
        String string = StringsKt.trim(String.valueOf(editText != null ? editText.getText() : null)).toString();
        // Key code 66 is Enter. Text that is blank after trimming is skipped, as is any call for
        // which isRapidRepeatClick returns true.
        if (i == 66 && string.length() > 0 && !ViewExtKt.isRapidRepeatClick()) {
            this.$this_initView.searchCity(string);
        }
        // Returning false leaves the key event unconsumed, so the view's own key handling still
        // runs.
        return false;
    }
}
