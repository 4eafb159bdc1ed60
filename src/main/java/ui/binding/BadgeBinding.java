package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;

public final class BadgeBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView cardView;

  /**
   * Only the card is kept; getRoot returns it, and the layout passed first is not stored.
   */
  public BadgeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardView) {
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return cardView;
  }
}
