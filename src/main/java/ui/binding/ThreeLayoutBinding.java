/*
 * Holds a ConstraintLayout root with two inner ConstraintLayouts, firstLayout and secondLayout,
 * and an AppCompatTextView. The constructor assigns them and getRoot returns the outer root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout firstLayout;
    @NonNull
    public final ConstraintLayout secondLayout;
    @NonNull
    public final AppCompatTextView textView;

    /**
     * Three arguments are ConstraintLayouts, so their order alone decides which one getRoot
     * returns.
     */
    public ThreeLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout firstLayout,
            @NonNull ConstraintLayout secondLayout, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
