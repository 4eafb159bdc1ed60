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

public final class ItemHourlyWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView feelsLikeText;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final TextView popText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView uvText;

  @NonNull
  public final TextView weatherDescText;

  @NonNull
  public final ImageView weatherIcon;

  @NonNull
  public final ImageView windDegreeIcon;

  @NonNull
  public final TextView windDirText;

  @NonNull
  public final TextView windSpeedText;

  public ItemHourlyWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView feelsLikeText,
      @NonNull TextView humidityText,
      @NonNull TextView popText,
      @NonNull TextView tempText,
      @NonNull TextView timeText,
      @NonNull TextView uvText,
      @NonNull TextView weatherDescText,
      @NonNull ImageView weatherIcon,
      @NonNull ImageView windDegreeIcon,
      @NonNull TextView windDirText,
      @NonNull TextView windSpeedText) {
    this.rootView = rootView;
    this.feelsLikeText = feelsLikeText;
    this.humidityText = humidityText;
    this.popText = popText;
    this.tempText = tempText;
    this.timeText = timeText;
    this.uvText = uvText;
    this.weatherDescText = weatherDescText;
    this.weatherIcon = weatherIcon;
    this.windDegreeIcon = windDegreeIcon;
    this.windDirText = windDirText;
    this.windSpeedText = windSpeedText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHourlyWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hourly_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHourlyWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feels_like_text;
      TextView feelsLikeText = ViewBindings.findChildViewById(rootView, id);
      if (feelsLikeText == null) {
        break missingId;
      }

      id = R.id.humidity_text;
      TextView humidityText = ViewBindings.findChildViewById(rootView, id);
      if (humidityText == null) {
        break missingId;
      }

      id = R.id.pop_text;
      TextView popText = ViewBindings.findChildViewById(rootView, id);
      if (popText == null) {
        break missingId;
      }

      id = R.id.temp_text;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.uv_text;
      TextView uvText = ViewBindings.findChildViewById(rootView, id);
      if (uvText == null) {
        break missingId;
      }

      id = R.id.weather_desc_text;
      TextView weatherDescText = ViewBindings.findChildViewById(rootView, id);
      if (weatherDescText == null) {
        break missingId;
      }

      id = R.id.weather_icon;
      ImageView weatherIcon = ViewBindings.findChildViewById(rootView, id);
      if (weatherIcon == null) {
        break missingId;
      }

      id = R.id.wind_degree_icon;
      ImageView windDegreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (windDegreeIcon == null) {
        break missingId;
      }

      id = R.id.wind_dir_text;
      TextView windDirText = ViewBindings.findChildViewById(rootView, id);
      if (windDirText == null) {
        break missingId;
      }

      id = R.id.wind_speed_text;
      TextView windSpeedText = ViewBindings.findChildViewById(rootView, id);
      if (windSpeedText == null) {
        break missingId;
      }

      return new ItemHourlyWeatherBinding((ConstraintLayout) rootView, feelsLikeText, humidityText, popText, tempText, timeText, uvText, weatherDescText, weatherIcon, windDegreeIcon, windDirText, windSpeedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
