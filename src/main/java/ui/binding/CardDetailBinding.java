package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a card with a title, a subtitle and two side panels. rootView, leftPanel and rightPanel
 * are all ConstraintLayout, so only their position in the constructor separates them.
 */
public final class CardDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ConstraintLayout leftPanel;

    @NonNull
    public final ConstraintLayout rightPanel;

    public CardDetailBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull ConstraintLayout leftPanel, @NonNull ConstraintLayout rightPanel) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
