package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an up arrow and a down arrow image. Both share a type, so swapping the two constructor
 * arguments compiles but flips them.
 */
public final class ArrowImagesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView arrowUp;

    @NonNull
    public final AppCompatImageView arrowDown;

    public ArrowImagesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView arrowUp, @NonNull AppCompatImageView arrowDown) {
        this.rootView = rootView;
        this.arrowUp = arrowUp;
        this.arrowDown = arrowDown;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
