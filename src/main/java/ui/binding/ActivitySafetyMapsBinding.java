package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;
import com.telrenia.android.localnews.ui.ad.BannerAdContainer;
import com.telrenia.android.localnews.widget.SafetyReportGridView;

public final class ActivitySafetyMapsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerAdContainer bannerAd;

  @NonNull
  public final MaterialButton btnFull;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final SafetyReportGridView gridView;

  @NonNull
  public final AppCompatImageView ivDayArrow;

  @NonNull
  public final AppCompatImageView ivTypeArrow;

  @NonNull
  public final LayoutSafetyMapTopBinding layoutTop;

  @NonNull
  public final RecyclerView listNews;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AppCompatTextView tvAddWidgetTip;

  @NonNull
  public final AppCompatTextView tvDay;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvType;

  public ActivitySafetyMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerAdContainer bannerAd,
      @NonNull MaterialButton btnFull,
      @NonNull FrameLayout flContent,
      @NonNull SafetyReportGridView gridView,
      @NonNull AppCompatImageView ivDayArrow,
      @NonNull AppCompatImageView ivTypeArrow,
      @NonNull LayoutSafetyMapTopBinding layoutTop,
      @NonNull RecyclerView listNews,
      @NonNull LinearLayout llDay,
      @NonNull LinearLayout llType,
      @NonNull NestedScrollView svContent,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AppCompatTextView tvAddWidgetTip,
      @NonNull AppCompatTextView tvDay,
      @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.bannerAd = bannerAd;
    this.btnFull = btnFull;
    this.flContent = flContent;
    this.gridView = gridView;
    this.ivDayArrow = ivDayArrow;
    this.ivTypeArrow = ivTypeArrow;
    this.layoutTop = layoutTop;
    this.listNews = listNews;
    this.llDay = llDay;
    this.llType = llType;
    this.svContent = svContent;
    this.swipeRefresh = swipeRefresh;
    this.tvAddWidgetTip = tvAddWidgetTip;
    this.tvDay = tvDay;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySafetyMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySafetyMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_safety_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySafetyMapsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_ad;
      BannerAdContainer bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.btn_full;
      MaterialButton btnFull = ViewBindings.findChildViewById(rootView, id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.grid_view;
      SafetyReportGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_day_arrow;
      AppCompatImageView ivDayArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDayArrow == null) {
        break missingId;
      }

      id = R.id.iv_type_arrow;
      AppCompatImageView ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeArrow == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTopView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopView == null) {
        break missingId;
      }
      LayoutSafetyMapTopBinding layoutTop = LayoutSafetyMapTopBinding.bind(layoutTopView);

      id = R.id.list_news;
      RecyclerView listNews = ViewBindings.findChildViewById(rootView, id);
      if (listNews == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_add_widget_tip;
      AppCompatTextView tvAddWidgetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWidgetTip == null) {
        break missingId;
      }

      id = R.id.tv_day;
      AppCompatTextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivitySafetyMapsBinding((ConstraintLayout) rootView, bannerAd, btnFull, flContent, gridView, ivDayArrow, ivTypeArrow, layoutTop, listNews, llDay, llType, svContent, swipeRefresh, tvAddWidgetTip, tvDay, tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
