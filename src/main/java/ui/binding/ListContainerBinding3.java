/*
 * Groups an outer ConstraintLayout, an inner ConstraintLayout and a RecyclerView. The constructor
 * stores them as given and getRoot returns the outer layout.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListContainerBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both layouts share a type, so only the argument order keeps rootView and containerLayout
   * apart. Swapping them compiles, and getRoot would then return the inner layout.
   */
  public ListContainerBinding3(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
