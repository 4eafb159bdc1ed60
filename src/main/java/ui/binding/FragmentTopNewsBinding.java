package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
  public final View adapterHelper;

  @NonNull
  public final View all;

  @NonNull
  public final View area;

  @NonNull
  public final View arguments;

  @NonNull
  public final CheckBox checks;

  @NonNull
  public final ConstraintLayout clContentLayout;

  @NonNull
  public final TextView clickableText;

  @NonNull
  public final View here;

  @NonNull
  public final View hotMore;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View page;

  @NonNull
  public final View pages;

  @NonNull
  public final View range;

  @NonNull
  public final RecyclerView rvHotNews;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View spannable;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAddWidgetTip;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final RecyclerView updateNewsList;

  @NonNull
  public final View updates;

  public FragmentTopNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adapterHelper,
      @NonNull View all,
      @NonNull View area,
      @NonNull View arguments,
      @NonNull CheckBox checks,
      @NonNull ConstraintLayout clContentLayout,
      @NonNull TextView clickableText,
      @NonNull View here,
      @NonNull View hotMore,
      @NonNull RecyclerView list,
      @NonNull View page,
      @NonNull View pages,
      @NonNull View range,
      @NonNull RecyclerView rvHotNews,
      @NonNull NestedScrollView scrollView,
      @NonNull View spannable,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView text,
      @NonNull TextView tvAddWidgetTip,
      @NonNull TextView tvMore,
      @NonNull RecyclerView updateNewsList,
      @NonNull View updates) {
    this.rootView = rootView;
    this.adapterHelper = adapterHelper;
    this.all = all;
    this.area = area;
    this.arguments = arguments;
    this.checks = checks;
    this.clContentLayout = clContentLayout;
    this.clickableText = clickableText;
    this.here = here;
    this.hotMore = hotMore;
    this.list = list;
    this.page = page;
    this.pages = pages;
    this.range = range;
    this.rvHotNews = rvHotNews;
    this.scrollView = scrollView;
    this.spannable = spannable;
    this.swipeRefresh = swipeRefresh;
    this.text = text;
    this.tvAddWidgetTip = tvAddWidgetTip;
    this.tvMore = tvMore;
    this.updateNewsList = updateNewsList;
    this.updates = updates;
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
      id = R.id.adapter_helper;
      View adapterHelper = ViewBindings.findChildViewById(rootView, id);
      if (adapterHelper == null) {
        break missingId;
      }

      id = R.id.all;
      View all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }

      id = R.id.area;
      View area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.arguments;
      View arguments = ViewBindings.findChildViewById(rootView, id);
      if (arguments == null) {
        break missingId;
      }

      id = R.id.checks;
      CheckBox checks = ViewBindings.findChildViewById(rootView, id);
      if (checks == null) {
        break missingId;
      }

      id = R.id.cl_content_layout;
      ConstraintLayout clContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (clContentLayout == null) {
        break missingId;
      }

      id = R.id.clickable_text;
      TextView clickableText = ViewBindings.findChildViewById(rootView, id);
      if (clickableText == null) {
        break missingId;
      }

      id = R.id.here;
      View here = ViewBindings.findChildViewById(rootView, id);
      if (here == null) {
        break missingId;
      }

      id = R.id.hot_more;
      View hotMore = ViewBindings.findChildViewById(rootView, id);
      if (hotMore == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.page;
      View page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.pages;
      View pages = ViewBindings.findChildViewById(rootView, id);
      if (pages == null) {
        break missingId;
      }

      id = R.id.range;
      View range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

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

      id = R.id.spannable;
      View spannable = ViewBindings.findChildViewById(rootView, id);
      if (spannable == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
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

      id = R.id.update_news_list;
      RecyclerView updateNewsList = ViewBindings.findChildViewById(rootView, id);
      if (updateNewsList == null) {
        break missingId;
      }

      id = R.id.updates;
      View updates = ViewBindings.findChildViewById(rootView, id);
      if (updates == null) {
        break missingId;
      }

      return new FragmentTopNewsBinding((ConstraintLayout) rootView, adapterHelper, all, area, arguments, checks, clContentLayout, clickableText, here, hotMore, list, page, pages, range, rvHotNews, scrollView, spannable, swipeRefresh, text, tvAddWidgetTip, tvMore, updateNewsList, updates);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
