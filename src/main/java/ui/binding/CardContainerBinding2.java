/*
 * Groups a card layout's root, card and inner container with a nested binding, so callers use
 * fields instead of id lookups. Only the constructor builds it, and the caller supplies every
 * view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

public final class CardContainerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Views of the included part are reached through this nested binding's own fields. This class
     * keeps no direct field for them.
     */
    @NonNull
    public final WeatherBinding includedBinding;

    public CardContainerBinding2(@NonNull ConstraintLayout rootView,
            @NonNull ShapeableImageView imageView, @NonNull MaterialCardView card,
            @NonNull ConstraintLayout container, @NonNull WeatherBinding includedBinding,
            @NonNull AppCompatTextView textFirst, @NonNull AppCompatTextView textSecond) {
        this.rootView = rootView;
        this.card = card;
        this.container = container;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer ConstraintLayout, not container, which is a separate view of the same
        // type.
        return rootView;
    }
}
