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

public final class ActivitySafetyMapsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bannerAd;

  @NonNull
  public final View btnFull;

  @NonNull
  public final View flContent;

  @NonNull
  public final View gridView;

  @NonNull
  public final View ivDayArrow;

  @NonNull
  public final View ivTypeArrow;

  @NonNull
  public final LayoutSafetyMapTopBinding layoutTop;

  @NonNull
  public final View listNews;

  @NonNull
  public final View llDay;

  @NonNull
  public final View llType;

  @NonNull
  public final View svContent;

  @NonNull
  public final View swipeRefresh;

  @NonNull
  public final View tvAddWidgetTip;

  @NonNull
  public final View tvDay;

  @NonNull
  public final View tvTime;

  @NonNull
  public final View tvType;

  public ActivitySafetyMapsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bannerAd,
      @NonNull View btnFull,
      @NonNull View flContent,
      @NonNull View gridView,
      @NonNull View ivDayArrow,
      @NonNull View ivTypeArrow,
      @NonNull LayoutSafetyMapTopBinding layoutTop,
      @NonNull View listNews,
      @NonNull View llDay,
      @NonNull View llType,
      @NonNull View svContent,
      @NonNull View swipeRefresh,
      @NonNull View tvAddWidgetTip,
      @NonNull View tvDay,
      @NonNull View tvTime,
      @NonNull View tvType) {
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
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }

      id = R.id.btn_full;
      View btnFull = ViewBindings.findChildViewById(rootView, id);
      if (btnFull == null) {
        break missingId;
      }

      id = R.id.fl_content;
      View flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.grid_view;
      View gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_day_arrow;
      View ivDayArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDayArrow == null) {
        break missingId;
      }

      id = R.id.iv_type_arrow;
      View ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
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
      View listNews = ViewBindings.findChildViewById(rootView, id);
      if (listNews == null) {
        break missingId;
      }

      id = R.id.ll_day;
      View llDay = ViewBindings.findChildViewById(rootView, id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_type;
      View llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.sv_content;
      View svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      View swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_add_widget_tip;
      View tvAddWidgetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWidgetTip == null) {
        break missingId;
      }

      id = R.id.tv_day;
      View tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_time;
      View tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      View tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ActivitySafetyMapsBinding((ConstraintLayout) rootView, bannerAd, btnFull, flContent, gridView, ivDayArrow, ivTypeArrow, layoutTop, listNews, llDay, llType, svContent, swipeRefresh, tvAddWidgetTip, tvDay, tvTime, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
