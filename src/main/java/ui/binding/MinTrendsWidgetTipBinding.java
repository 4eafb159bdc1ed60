package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MinTrendsWidgetTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvApproxTraffic;

  @NonNull
  public final TextView tvGoogleTrend;

  public MinTrendsWidgetTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBg,
      @NonNull TextView tvApproxTraffic,
      @NonNull TextView tvGoogleTrend) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvApproxTraffic = tvApproxTraffic;
    this.tvGoogleTrend = tvGoogleTrend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinTrendsWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinTrendsWidgetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.min_trends_widget_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinTrendsWidgetTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_approx_traffic;
      TextView tvApproxTraffic = ViewBindings.findChildViewById(rootView, id);
      if (tvApproxTraffic == null) {
        break missingId;
      }

      id = R.id.tv_google_trend;
      TextView tvGoogleTrend = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleTrend == null) {
        break missingId;
      }

      return new MinTrendsWidgetTipBinding((RelativeLayout) rootView, ivBg, tvApproxTraffic, tvGoogleTrend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
