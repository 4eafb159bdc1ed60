/*
 * Pairs a RecyclerView with a TextView under one ConstraintLayout root, storing the three
 * references given to the constructor. getRoot returns that root. No inflation or ID lookup
 * happens here, so the caller builds it from views it already holds.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListBinding2 implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView label;

  public RecyclerListBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.label = label;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }
}
