/*
 * Pairs a ConstraintLayout root with one MaterialCardView, both fixed by the constructor; getRoot
 * returns the root so the holder can be used as a ViewBinding.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final MaterialCardView card;

  public CardBinding(@NonNull ConstraintLayout root, @NonNull MaterialCardView card) {
    this.root = root;
    this.card = card;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
