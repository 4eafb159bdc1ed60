/*
 * Maps an Integer argument to the text of the grid key found at (index, argument), falling back to
 * an empty string when there is no such key or no text.
 */
package game;

import androidx.appcompat.widget.AppCompatTextView;

import com.telrenia.android.localnews.widget.game.GridLettersView;

import kotlin.jvm.functions.Function1;

public final class GridLetterTextProvider implements Function1 {
    public final GridLettersView gridView;
    public final int index;

    public GridLetterTextProvider(GridLettersView gridLettersView, int index) {
        this.gridView = gridLettersView;
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The argument must be an Integer; any other type throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        int defaultIndex = GridLettersView.DEFAULT_INDEX;
        AppCompatTextView key = this.gridView.getKey(this.index, intValue);
        // A null key and a null text both give "", so callers never receive null.
        if (key == null) {
            return "";
        }
        CharSequence text = key.getText();
        String charSequence = text != null ? text.toString() : null;
        return charSequence != null ? charSequence : "";
    }
}
