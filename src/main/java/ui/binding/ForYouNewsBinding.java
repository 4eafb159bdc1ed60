/*
 * Inflates the feed fragment layout and binds its list and swipe-refresh views in one step.
 * inflate uses no parent and checks three child ids in order. It then either wraps the
 * ConstraintLayout root or throws, naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ForYouNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public ForYouNewsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.list = list;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ForYouNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from XML are not turned into LayoutParams
    // here.
    View rootView = inflater.inflate(R.layout.fragment_foryou_news, null, false);
    // id always holds the view being looked up, so the error names the missing one.
    int id;
    missingId: {
      // empty_content must exist as a ViewStub for inflate to succeed, though the binding stores
      // no field for it. An uninflated ViewStub is still a view in the tree, so the lookup finds
      // it.
      id = R.id.empty_content;
      ViewStub emptyContent = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (emptyContent == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // This return is reached only after all three lookups succeed. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ForYouNewsBinding((ConstraintLayout) rootView, list, swipeRefresh);
    }
    // For example, if swipe_refresh is absent, the first two lookups pass, id holds
    // R.id.swipe_refresh, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
