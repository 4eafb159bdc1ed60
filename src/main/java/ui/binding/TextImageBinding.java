/*
 * Holds the already-located views of one layout: a ConstraintLayout root, an AppCompatImageView
 * and two TextViews.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView title;

    /**
     * Parameter order is text, title, image, unlike field order. text and title share a type, so
     * swapping them still compiles.
     */
    public TextImageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text,
            @NonNull TextView title, @NonNull AppCompatImageView image) {
        this.rootView = rootView;
        this.text = text;
        this.title = title;
        this.image = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
