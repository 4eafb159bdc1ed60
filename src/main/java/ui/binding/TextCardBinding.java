/*
 * Holds a ConstraintLayout root, a label TextView, an inner ConstraintLayout and an arrow image
 * view, all passed in by the caller and kept in final fields. The root and containerLayout share a
 * type, so swapping the first and third constructor arguments compiles but mislabels them. getRoot
 * returns the first.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final AppCompatImageView arrowIcon;

    public TextCardBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelView,
            @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView arrowIcon) {
        this.rootView = rootView;
        this.labelView = labelView;
        this.containerLayout = containerLayout;
        this.arrowIcon = arrowIcon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
