/*
 * Holds the views of a card item whose root is a CardView, with an inner ConstraintLayout, two
 * image views and two text views, so callers can reach them without looking them up again. The
 * constructor only stores the views it is given and does no lookup or checking of its own.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    public final CardView root;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatImageView imageFirst;

    @NonNull
    public final AppCompatImageView imageSecond;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView countView;

    public CardItemBinding2(@NonNull CardView root, @NonNull ConstraintLayout layout,
            @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
            @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView countView) {
        this.root = root;
        this.layout = layout;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.titleView = titleView;
        this.countView = countView;
    }

    /**
     * Returns the outer CardView held in root, not the inner layout, so the whole card is what
     * gets attached or measured.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
