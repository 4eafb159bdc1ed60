package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentLocalNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View exposureTracker;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RecyclerView listener;

  @NonNull
  public final View once;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentLocalNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View exposureTracker,
      @NonNull RecyclerView list,
      @NonNull RecyclerView listView,
      @NonNull RecyclerView listener,
      @NonNull View once,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.exposureTracker = exposureTracker;
    this.list = list;
    this.listView = listView;
    this.listener = listener;
    this.once = once;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_local_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exposure_tracker;
      View exposureTracker = ViewBindings.findChildViewById(rootView, id);
      if (exposureTracker == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.listener;
      RecyclerView listener = ViewBindings.findChildViewById(rootView, id);
      if (listener == null) {
        break missingId;
      }

      id = R.id.once;
      View once = ViewBindings.findChildViewById(rootView, id);
      if (once == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      return new FragmentLocalNewsBinding((ConstraintLayout) rootView, exposureTracker, list, listView, listener, once, swipeRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
