package ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * List screen with pull-to-refresh, a ViewStub for the empty case and a nested error-state
 * binding.
 */
public final class ErrorListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Once a ViewStub is inflated it replaces itself in the hierarchy, so this reference then points
   * to the detached stub, not the inflated view.
   */
  @NonNull
  public final ViewStub emptyViewStub;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final MapWordDotBinding errorState;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ErrorListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ViewStub emptyViewStub,
      @NonNull RecyclerView recyclerList, @NonNull MapWordDotBinding errorState,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootLayout = rootLayout;
    this.emptyViewStub = emptyViewStub;
    this.recyclerList = recyclerList;
    this.errorState = errorState;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
