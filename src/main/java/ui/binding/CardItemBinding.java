/*
 * Holds typed references for a card item whose root is a CardView, plus a frame and two text
 * views. Only the constructor builds it, so the caller finds every view and passes it in.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatTextView textFirst;

    @NonNull
    public final AppCompatTextView textSecond;

    /**
     * textFirst and textSecond share a type, so swapping them at the call site compiles but ties
     * each field to the other view.
     */
    public CardItemBinding(@NonNull CardView rootView, @NonNull AppCompatImageView imageView,
            @NonNull FrameLayout frame, @NonNull AppCompatTextView textFirst,
            @NonNull AppCompatTextView textSecond, @NonNull AppCompatTextView textThird) {
        this.rootView = rootView;
        this.frame = frame;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the CardView root. frame is a separate view.
        return rootView;
    }
}
