/*
 * Inflates the fragment_follow layout and binds its root ConstraintLayout plus four required
 * children into final fields. Both inflate overloads end in bind, which looks the ids up in a
 * fixed order and throws NullPointerException naming the first one not found, so the constructor
 * runs only after every lookup has found its view.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ErrorListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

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

  @NonNull
  public static ErrorListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML layout parameters of the layout's root are not applied until the
    // view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own view, which bind needs;
    // with true, inflate would return parent instead. parent still supplies layout parameters, and
    // addView attaches afterwards when requested.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the resource id of the
    // first view not found.
    missingId: {
      id = R.id.empty_content;
      ViewStub emptyViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.main_menu;
      View mainMenu = ViewBindings.findChildViewById(rootView, id);
      if (mainMenu == null) {
        break missingId;
      }
      // main_menu is passed to MapWordDotBinding.bind before swipe_refresh is looked up, so any
      // exception from that call surfaces first.
      MapWordDotBinding errorState = MapWordDotBinding.bind(mainMenu);

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new ErrorListBinding((ConstraintLayout) rootView, emptyViewStub, recyclerList,
          errorState, swipeRefresh);
    }
    // getResourceName expands id to its full package:type/name form; for example, if empty_content
    // is found but list is not, the message names list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
