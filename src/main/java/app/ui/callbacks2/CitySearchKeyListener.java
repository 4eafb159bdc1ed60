package app.ui.callbacks2;

import android.view.KeyEvent;
import android.view.View;

import com.telrenia.android.localnews.ui.settings.CitySearchActivity;

import app.util5.ViewExtKt;
import ui.binding.ActivitySearchCityBinding;

public final class CitySearchKeyListener implements View.OnKeyListener {

    public final CitySearchActivity activity;

    public CitySearchKeyListener(CitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        CitySearchActivity activity = this.activity;
        String input = kotlin.text.StringsKt.trim((CharSequence) ((ActivitySearchCityBinding) activity.getBinding()).inputCityKey
            .getText().toString()).toString();
        // A search runs only for the Enter key with non-empty input, and not on a rapid repeat.
        if (keyCode == KeyEvent.KEYCODE_ENTER && input.length() > 0) {
            if (!ViewExtKt.isRapidRepeatClick()) {
                activity.searchCity(input);
            }
        }
        // Always returns false, so the event is never consumed and default key handling still
        // runs.
        return false;
    }
}
