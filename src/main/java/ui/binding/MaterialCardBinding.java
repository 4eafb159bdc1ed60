/*
 * Holds a MaterialCardView in rootView, set once by the constructor, and returns it from getRoot
 * so callers can attach the card to a parent.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class MaterialCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    public MaterialCardBinding(@NonNull ConstraintLayout parentView, @NonNull MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
