/*
 * Holds a ConstraintLayout root, a title TextView, two LinearLayout containers and a RecyclerView,
 * all set once by the constructor and exposed as public final fields. With no inflate or bind, the
 * views must be found elsewhere and passed in; getRoot returns the root ConstraintLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerContentBinding(@NonNull ConstraintLayout root, @NonNull TextView titleView,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.titleView = titleView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
