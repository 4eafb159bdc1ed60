package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class WeeklyWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dayWeatherView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvMinTemp;

  @NonNull
  public final TextView tvMinTempDate;

  @NonNull
  public final TextView tvRainDays;

  @NonNull
  public final TextView tvTitle;

  public WeeklyWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dayWeatherView,
      @NonNull ImageView ivCover,
      @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvCity,
      @NonNull TextView tvConfirm,
      @NonNull TextView tvLabel,
      @NonNull TextView tvMinTemp,
      @NonNull TextView tvMinTempDate,
      @NonNull TextView tvRainDays,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dayWeatherView = dayWeatherView;
    this.ivCover = ivCover;
    this.refreshLayout = refreshLayout;
    this.tvCity = tvCity;
    this.tvConfirm = tvConfirm;
    this.tvLabel = tvLabel;
    this.tvMinTemp = tvMinTemp;
    this.tvMinTempDate = tvMinTempDate;
    this.tvRainDays = tvRainDays;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeeklyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeeklyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weekly_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeeklyWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day_weather_view;
      View dayWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (dayWeatherView == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_min_temp;
      TextView tvMinTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTemp == null) {
        break missingId;
      }

      id = R.id.tv_min_temp_date;
      TextView tvMinTempDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTempDate == null) {
        break missingId;
      }

      id = R.id.tv_rain_days;
      TextView tvRainDays = ViewBindings.findChildViewById(rootView, id);
      if (tvRainDays == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new WeeklyWeatherBinding((ConstraintLayout) rootView, dayWeatherView, ivCover, refreshLayout, tvCity, tvConfirm, tvLabel, tvMinTemp, tvMinTempDate, tvRainDays, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
