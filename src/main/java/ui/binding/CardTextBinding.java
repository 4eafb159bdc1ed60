package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * A single text view inside a CardView. getRoot returns the card, not the text view.
 */
public final class CardTextBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;
    @NonNull
    public final AppCompatTextView text;

    public CardTextBinding(@NonNull CardView rootView, @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
