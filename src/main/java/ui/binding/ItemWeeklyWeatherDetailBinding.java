package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemWeeklyWeatherDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWeatherIcon;

  @NonNull
  public final ImageView ivWindDegree;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFeelsLike;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final TextView tvPop;

  @NonNull
  public final TextView tvRain;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUv;

  @NonNull
  public final TextView tvWeatherDesc;

  @NonNull
  public final TextView tvWindDir;

  @NonNull
  public final TextView tvWindSpeed;

  public ItemWeeklyWeatherDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWeatherIcon,
      @NonNull ImageView ivWindDegree,
      @NonNull TextView tvDate,
      @NonNull TextView tvFeelsLike,
      @NonNull TextView tvHumidity,
      @NonNull TextView tvPop,
      @NonNull TextView tvRain,
      @NonNull TextView tvTemp,
      @NonNull TextView tvTime,
      @NonNull TextView tvUv,
      @NonNull TextView tvWeatherDesc,
      @NonNull TextView tvWindDir,
      @NonNull TextView tvWindSpeed) {
    this.rootView = rootView;
    this.ivWeatherIcon = ivWeatherIcon;
    this.ivWindDegree = ivWindDegree;
    this.tvDate = tvDate;
    this.tvFeelsLike = tvFeelsLike;
    this.tvHumidity = tvHumidity;
    this.tvPop = tvPop;
    this.tvRain = tvRain;
    this.tvTemp = tvTemp;
    this.tvTime = tvTime;
    this.tvUv = tvUv;
    this.tvWeatherDesc = tvWeatherDesc;
    this.tvWindDir = tvWindDir;
    this.tvWindSpeed = tvWindSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeeklyWeatherDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeeklyWeatherDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_weekly_weather_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeeklyWeatherDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_weather_icon;
      ImageView ivWeatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherIcon == null) {
        break missingId;
      }

      id = R.id.iv_wind_degree;
      ImageView ivWindDegree = ViewBindings.findChildViewById(rootView, id);
      if (ivWindDegree == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_feels_like;
      TextView tvFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelsLike == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.tv_pop;
      TextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      id = R.id.tv_rain;
      TextView tvRain = ViewBindings.findChildViewById(rootView, id);
      if (tvRain == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_uv;
      TextView tvUv = ViewBindings.findChildViewById(rootView, id);
      if (tvUv == null) {
        break missingId;
      }

      id = R.id.tv_weather_desc;
      TextView tvWeatherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherDesc == null) {
        break missingId;
      }

      id = R.id.tv_wind_dir;
      TextView tvWindDir = ViewBindings.findChildViewById(rootView, id);
      if (tvWindDir == null) {
        break missingId;
      }

      id = R.id.tv_wind_speed;
      TextView tvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvWindSpeed == null) {
        break missingId;
      }

      return new ItemWeeklyWeatherDetailBinding((ConstraintLayout) rootView, ivWeatherIcon, ivWindDegree, tvDate, tvFeelsLike, tvHumidity, tvPop, tvRain, tvTemp, tvTime, tvUv, tvWeatherDesc, tvWindDir, tvWindSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
