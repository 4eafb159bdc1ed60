package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FragmentTopNewsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final TextView hotMore;

  @NonNull
  public final TextView hotTitle;

  /** The hot search keywords row (item_news_hot_key_holder), filled on the search page. */
  @NonNull
  public final TagsHolderBinding hotKeyHolder;

  @NonNull
  public final RecyclerView rvHotNews;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAddWidgetTip;

  @NonNull
  public final TextView tvMore;

  public FragmentTopNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContentLayout,
      @NonNull TextView hotMore,
      @NonNull TextView hotTitle,
      @NonNull TagsHolderBinding hotKeyHolder,
      @NonNull RecyclerView rvHotNews,
      @NonNull NestedScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvAddWidgetTip,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clContentLayout = clContentLayout;
    this.hotMore = hotMore;
    this.hotTitle = hotTitle;
    this.hotKeyHolder = hotKeyHolder;
    this.rvHotNews = rvHotNews;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.tvAddWidgetTip = tvAddWidgetTip;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_top_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopNewsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_content_layout;
      ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.hot_more;
      TextView hotMore = ViewBindings.findChildViewById(rootView, id);
      if (hotMore == null) {
        break missingId;
      }

      id = R.id.hot_title;
      TextView hotTitle = ViewBindings.findChildViewById(rootView, id);
      if (hotTitle == null) {
        break missingId;
      }

      id = R.id.hot_key_holder;
      View hotKeyHolder = ViewBindings.findChildViewById(rootView, id);
      if (hotKeyHolder == null) {
        break missingId;
      }
      id = R.id.tags;
      RecyclerView hotKeyTags = ViewBindings.findChildViewById(hotKeyHolder, id);
      if (hotKeyTags == null) {
        break missingId;
      }
      TagsHolderBinding binding_hotKeyHolder = new TagsHolderBinding((LinearLayout) hotKeyHolder, hotKeyTags);

      id = R.id.rv_hot_news;
      RecyclerView rvHotNews = ViewBindings.findChildViewById(rootView, id);
      if (rvHotNews == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_add_widget_tip;
      TextView tvAddWidgetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWidgetTip == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      return new FragmentTopNewsBinding((ConstraintLayout) rootView, clContentLayout, hotMore, hotTitle, binding_hotKeyHolder, rvHotNews, scrollView, swipeRefresh, tvAddWidgetTip, tvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
