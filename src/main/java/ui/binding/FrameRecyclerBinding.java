/*
 * Holds a FrameLayout root, a RecyclerView and a second FrameLayout that the caller passes in.
 * rootView and frame share a type, so swapping them in the constructor compiles, and only the
 * argument order decides which is which.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout frame;

  public FrameRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout frame) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.frame = frame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
