package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.telrenia.android.localnews.R;

public final class ShareWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final TextView humidity;

  @NonNull
  public final View humidityLine;

  @NonNull
  public final ShapeableImageView logo;

  @NonNull
  public final AppCompatImageView curTempTypeIcon;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final TextView curHigh;

  @NonNull
  public final TextView curLow;

  @NonNull
  public final TextView curTemp;

  @NonNull
  public final TextView curTempType;

  @NonNull
  public final TextView curTempUnit;

  @NonNull
  public final TextView location;

  @NonNull
  public final View line;

  @NonNull
  public final FrameLayout weatherAlert;

  @NonNull
  public final TextView weatherWarning;

  @NonNull
  public final TextView wind;

  public ShareWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout head,
      @NonNull TextView humidity,
      @NonNull View humidityLine,
      @NonNull ShapeableImageView logo,
      @NonNull AppCompatImageView curTempTypeIcon,
      @NonNull AppCompatImageView qrCode,
      @NonNull TextView curHigh,
      @NonNull TextView curLow,
      @NonNull TextView curTemp,
      @NonNull TextView curTempType,
      @NonNull TextView curTempUnit,
      @NonNull TextView location,
      @NonNull View line,
      @NonNull FrameLayout weatherAlert,
      @NonNull TextView weatherWarning,
      @NonNull TextView wind) {
    this.rootView = rootView;
    this.head = head;
    this.humidity = humidity;
    this.humidityLine = humidityLine;
    this.logo = logo;
    this.curTempTypeIcon = curTempTypeIcon;
    this.qrCode = qrCode;
    this.curHigh = curHigh;
    this.curLow = curLow;
    this.curTemp = curTemp;
    this.curTempType = curTempType;
    this.curTempUnit = curTempUnit;
    this.location = location;
    this.line = line;
    this.weatherAlert = weatherAlert;
    this.weatherWarning = weatherWarning;
    this.wind = wind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_share_weather_image_to_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.head;
      LinearLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.humidity;
      TextView humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.humidity_line;
      View humidityLine = ViewBindings.findChildViewById(rootView, id);
      if (humidityLine == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ShapeableImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.iv_cur_temp_type;
      AppCompatImageView curTempTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (curTempTypeIcon == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.tv_cur_high;
      TextView curHigh = ViewBindings.findChildViewById(rootView, id);
      if (curHigh == null) {
        break missingId;
      }

      id = R.id.tv_cur_low;
      TextView curLow = ViewBindings.findChildViewById(rootView, id);
      if (curLow == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp;
      TextView curTemp = ViewBindings.findChildViewById(rootView, id);
      if (curTemp == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp_type;
      TextView curTempType = ViewBindings.findChildViewById(rootView, id);
      if (curTempType == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp_unit;
      TextView curTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (curTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.v_line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.weather_alert;
      FrameLayout weatherAlert = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlert == null) {
        break missingId;
      }

      id = R.id.weather_warnning;
      TextView weatherWarning = ViewBindings.findChildViewById(rootView, id);
      if (weatherWarning == null) {
        break missingId;
      }

      id = R.id.wind;
      TextView wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      return new ShareWeatherBinding((ConstraintLayout) rootView, head, humidity, humidityLine, logo, curTempTypeIcon, qrCode, curHigh, curLow, curTemp, curTempType, curTempUnit, location, line, weatherAlert, weatherWarning, wind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
