/*
 * Holds typed references for a ConstraintLayout root containing a ShapeableImageView, a CardView,
 * an inner ConstraintLayout kept as contentLayout, an AppCompatEditText and an AppCompatTextView.
 * There is no inflate or bind here, so the caller finds the views and passes them to the
 * constructor; getRoot returns the outer root, not contentLayout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class EditTextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ShapeableImageView imageView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * rootView and contentLayout share a type, so swapping those two arguments compiles but makes
     * getRoot return the inner layout.
     */
    public EditTextCardBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imageView,
            @NonNull CardView cardView, @NonNull ConstraintLayout contentLayout,
            @NonNull AppCompatEditText editText, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
        this.editText = editText;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
