package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MinWeatherWidgetTipBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNoData;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvCurTemUnit;

  @NonNull
  public final TextView tvCurTemValue;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvTemRangValue;

  @NonNull
  public final TextView tvWeatherDesc;

  public MinWeatherWidgetTipBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNoData,
      @NonNull ImageView ivWeather,
      @NonNull LinearLayout llNoData,
      @NonNull RelativeLayout rlContent,
      @NonNull TextView tvCurTemUnit,
      @NonNull TextView tvCurTemValue,
      @NonNull TextView tvNoData,
      @NonNull TextView tvTemRangValue,
      @NonNull TextView tvWeatherDesc) {
    this.rootView = rootView;
    this.ivNoData = ivNoData;
    this.ivWeather = ivWeather;
    this.llNoData = llNoData;
    this.rlContent = rlContent;
    this.tvCurTemUnit = tvCurTemUnit;
    this.tvCurTemValue = tvCurTemValue;
    this.tvNoData = tvNoData;
    this.tvTemRangValue = tvTemRangValue;
    this.tvWeatherDesc = tvWeatherDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinWeatherWidgetTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinWeatherWidgetTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.min_weather_widget_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinWeatherWidgetTipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_no_data;
      ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivNoData == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_cur_tem_unit;
      TextView tvCurTemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemUnit == null) {
        break missingId;
      }

      id = R.id.tv_cur_tem_value;
      TextView tvCurTemValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemValue == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tv_tem_rang_value;
      TextView tvTemRangValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemRangValue == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      return new MinWeatherWidgetTipBinding((RelativeLayout) rootView, ivNoData, ivWeather, llNoData, rlContent, tvCurTemUnit, tvCurTemValue, tvNoData, tvTemRangValue, tvWeatherDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
