/*
 * Holds a ConstraintLayout root with a ViewStub, a RecyclerView and a SwipeRefreshLayout, all set
 * by the constructor. No lookup is done here, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A ViewStub removes itself from the hierarchy when inflated. This field keeps pointing at the
   * stub, not at the view that replaces it.
   */
  @NonNull
  public final ViewStub emptyStub;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public RefreshListBinding2(@NonNull ConstraintLayout root, @NonNull ViewStub emptyStub,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.root = root;
    this.emptyStub = emptyStub;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }
}
