package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Plain holder whose references are assigned once in the constructor. getRoot always returns the
 * ConstraintLayout passed in, never the actionClose.
 */
public final class CardRecyclerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView actionClose;

  @NonNull
  public final RecyclerView tags;

  public CardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionClose,
      @NonNull RecyclerView tags) {
    this.rootView = rootView;
    this.actionClose = actionClose;
    this.tags = tags;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
