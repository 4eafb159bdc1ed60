/*
 * Inflates fragment_my_content and binds its list, scroll view and swipe-refresh view in one call.
 * inflate looks each ID up under the new root in a fixed order and builds the binding only when
 * all three exist. If one is absent, it throws a NullPointerException naming the first missing ID.
 * getRoot then returns the ConstraintLayout root for the caller to display.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentMyContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Filled from the view whose ID is swipe_refresh, not from an ID matching this field name.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  public FragmentMyContentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipe) {
    this.rootView = rootView;
    this.list = list;
    this.scrollView = scrollView;
    this.swipe = swipe;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes produce no LayoutParams here, and the
    // view is not attached anywhere. The caller must add it to a container.
    View rootView = inflater.inflate(R.layout.fragment_my_content, null, false);
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return. At that point id
    // still holds the ID that was not found.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FragmentMyContentBinding((ConstraintLayout) rootView, list, scrollView,
          swipeRefresh);
    }
    // Example: if list is found but scroll_view is not, id equals R.id.scroll_view. The message
    // then ends with its resource name, of the form package:id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
