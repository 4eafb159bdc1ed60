/*
 * Holds the already-located views of one layout, a ConstraintLayout root and one
 * AppCompatImageView; getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivImg;

    /**
     * Stores both arguments unchanged, with no lookup or check of its own.
     */
    public ImageBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivImg) {
        this.rootView = rootView;
        this.ivImg = ivImg;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
