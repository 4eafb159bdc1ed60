/*
 * Holds a list screen's views under a ConstraintLayout root: a RecyclerView, a SwipeRefreshLayout,
 * an update label and a ViewStub, each assigned once in the constructor.
 */
package ui.binding;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView tvUpdate;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ViewStub stub;

  /**
   * Parameter order is stub, list, swipeRefresh, tvUpdate, not the field order. Because the types
   * all differ, a misordered call fails to compile rather than binding the wrong view.
   */
  public RefreshListBinding5(@NonNull ConstraintLayout rootView, @NonNull ViewStub stub,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvUpdate) {
    this.rootView = rootView;
    this.list = list;
    this.tvUpdate = tvUpdate;
    this.swipeRefresh = swipeRefresh;
    this.stub = stub;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
