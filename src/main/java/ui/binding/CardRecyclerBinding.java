package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Plain holder whose references are assigned once in the constructor. getRoot always returns the
 * ConstraintLayout passed in, never the card.
 */
public final class CardRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RecyclerView recycler;

  public CardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.card = card;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
