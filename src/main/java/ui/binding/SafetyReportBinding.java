package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.telrenia.android.localnews.widget.SafetyReportGridView;

public final class SafetyReportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View away;

  @NonNull
  public final SwipeRefreshLayout finishes;

  @NonNull
  public final SafetyReportGridView gridView;

  @NonNull
  public final View kotlin;

  @NonNull
  public final LayoutSafetyMapTopBinding layoutTop;

  @NonNull
  public final RecyclerView listTips;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView detailOneText;

  @NonNull
  public final TextView detailTwoText;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAddWidgetTip;

  @NonNull
  public final TextView tvTime;

  public SafetyReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull View away,
      @NonNull SwipeRefreshLayout finishes,
      @NonNull SafetyReportGridView gridView,
      @NonNull View kotlin,
      @NonNull LayoutSafetyMapTopBinding layoutTop,
      @NonNull RecyclerView listTips,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull NestedScrollView svContent,
      @NonNull TextView sumText,
      @NonNull TextView detailOneText,
      @NonNull TextView detailTwoText,
      @NonNull TextView text,
      @NonNull TextView tvAddWidgetTip,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.away = away;
    this.finishes = finishes;
    this.gridView = gridView;
    this.kotlin = kotlin;
    this.layoutTop = layoutTop;
    this.listTips = listTips;
    this.swipeRefresh = swipeRefresh;
    this.svContent = svContent;
    this.sumText = sumText;
    this.detailOneText = detailOneText;
    this.detailTwoText = detailTwoText;
    this.text = text;
    this.tvAddWidgetTip = tvAddWidgetTip;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SafetyReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.safety_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SafetyReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.away;
      View away = ViewBindings.findChildViewById(rootView, id);
      if (away == null) {
        break missingId;
      }

      id = R.id.finishes;
      SwipeRefreshLayout finishes = ViewBindings.findChildViewById(rootView, id);
      if (finishes == null) {
        break missingId;
      }

      id = R.id.grid_view;
      SafetyReportGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.kotlin;
      View kotlin = ViewBindings.findChildViewById(rootView, id);
      if (kotlin == null) {
        break missingId;
      }

      id = R.id.layout_top;
      View layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutSafetyMapTopBinding binding_layoutTop = LayoutSafetyMapTopBinding.bind(layoutTop);

      id = R.id.list_tips;
      RecyclerView listTips = ViewBindings.findChildViewById(rootView, id);
      if (listTips == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.sv_content;
      NestedScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.sum_text;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.detail_one_text;
      TextView detailOneText = ViewBindings.findChildViewById(rootView, id);
      if (detailOneText == null) {
        break missingId;
      }

      id = R.id.detail_two_text;
      TextView detailTwoText = ViewBindings.findChildViewById(rootView, id);
      if (detailTwoText == null) {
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

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new SafetyReportBinding((ConstraintLayout) rootView, away, finishes, gridView, kotlin, binding_layoutTop, listTips, swipeRefresh, svContent, sumText, detailOneText, detailTwoText, text, tvAddWidgetTip, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
