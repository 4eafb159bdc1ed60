/*
 * Inflates one fragment layout and wraps its ConstraintLayout root with four required child views:
 * a LinearLayout, a RecyclerView, a NestedScrollView and a SwipeRefreshLayout. inflate looks up
 * each child by ID in turn. If any child is absent, it throws instead of returning a partly filled
 * binding.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.telrenia.android.localnews.R;
import androidx.viewbinding.ViewBindings;


public final class FragmentNewsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentNewsListBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LinearLayout content, @NonNull RecyclerView newsList, @NonNull NestedScrollView scroll,
                                  @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.content = content;
    this.newsList = newsList;
    this.scroll = scroll;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a container
    // itself; the root is cast to ConstraintLayout later.
    View root = inflater.inflate(R.layout.fragment_news_list, null, false);
    int id;
    // id always holds the ID currently being looked up, so a break out of this block leaves it
    // naming the first view that was not found.
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(root, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.news_list;
      RecyclerView newsList = (RecyclerView) ViewBindings.findChildViewById(root, id);
      if (newsList == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = (NestedScrollView) ViewBindings.findChildViewById(root, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentNewsListBinding((ConstraintLayout) root, content, newsList, scroll,
          swipeRefresh);
    }
    // Turns the missing ID into its resource name, in the form package:id/entry, for the exception
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
