/*
 * Starts a city search from the local-guide input box when Enter is pressed, using the box's
 * trimmed text.
 */
package app.home.callbacks;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;

import com.telrenia.android.localnews.ui.home.local.LocalGuideFragment;

import kotlin.text.StringsKt;

import app.util5.ViewExtKt;

import ui.binding.FragmentLocalGuideBinding;

/**
 * 回车查询
 */
public final class LocalGuideKeyListener implements View.OnKeyListener {
    public final LocalGuideFragment fragment;
    public final FragmentLocalGuideBinding binding;

    public LocalGuideKeyListener(FragmentLocalGuideBinding binding, LocalGuideFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        Editable editable = binding.inputCityKey.getText();
        String text = String.valueOf(editable);
        text = StringsKt.trim(text).toString();
        // Blank or whitespace-only input never searches. The key action is not checked, so both
        // the down and the up event of one Enter press reach this test.
        if (keyCode == KeyEvent.KEYCODE_ENTER && (!text.isEmpty()) && !ViewExtKt.isRapidRepeatClick()) {
            fragment.searchCity(text);
        }
        // Returning false leaves the key event unconsumed, so the view still handles it.
        return false;
    }

}
