package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ShareWeatherBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View head;

  @NonNull
  public final View humidity;

  @NonNull
  public final View humidityLine;

  @NonNull
  public final View curTempTypeIcon;

  @NonNull
  public final View qrCode;

  @NonNull
  public final View curHigh;

  @NonNull
  public final View curLow;

  @NonNull
  public final View curTemp;

  @NonNull
  public final View curTempType;

  @NonNull
  public final View curTempUnit;

  @NonNull
  public final View location;

  @NonNull
  public final View line;

  @NonNull
  public final View weatherAlert;

  @NonNull
  public final View weatherWarning;

  @NonNull
  public final View wind;

  public ShareWeatherBinding(@NonNull FrameLayout rootView,
      @NonNull View head,
      @NonNull View humidity,
      @NonNull View humidityLine,
      @NonNull View curTempTypeIcon,
      @NonNull View qrCode,
      @NonNull View curHigh,
      @NonNull View curLow,
      @NonNull View curTemp,
      @NonNull View curTempType,
      @NonNull View curTempUnit,
      @NonNull View location,
      @NonNull View line,
      @NonNull View weatherAlert,
      @NonNull View weatherWarning,
      @NonNull View wind) {
    this.rootView = rootView;
    this.head = head;
    this.humidity = humidity;
    this.humidityLine = humidityLine;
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
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_weather, parent, false);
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
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.humidity;
      View humidity = ViewBindings.findChildViewById(rootView, id);
      if (humidity == null) {
        break missingId;
      }

      id = R.id.humidity_line;
      View humidityLine = ViewBindings.findChildViewById(rootView, id);
      if (humidityLine == null) {
        break missingId;
      }

      id = R.id.cur_temp_type_icon;
      View curTempTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (curTempTypeIcon == null) {
        break missingId;
      }

      id = R.id.qr_code;
      View qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.cur_high;
      View curHigh = ViewBindings.findChildViewById(rootView, id);
      if (curHigh == null) {
        break missingId;
      }

      id = R.id.cur_low;
      View curLow = ViewBindings.findChildViewById(rootView, id);
      if (curLow == null) {
        break missingId;
      }

      id = R.id.cur_temp;
      View curTemp = ViewBindings.findChildViewById(rootView, id);
      if (curTemp == null) {
        break missingId;
      }

      id = R.id.cur_temp_type;
      View curTempType = ViewBindings.findChildViewById(rootView, id);
      if (curTempType == null) {
        break missingId;
      }

      id = R.id.cur_temp_unit;
      View curTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (curTempUnit == null) {
        break missingId;
      }

      id = R.id.location;
      View location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.weather_alert;
      View weatherAlert = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlert == null) {
        break missingId;
      }

      id = R.id.weather_warning;
      View weatherWarning = ViewBindings.findChildViewById(rootView, id);
      if (weatherWarning == null) {
        break missingId;
      }

      id = R.id.wind;
      View wind = ViewBindings.findChildViewById(rootView, id);
      if (wind == null) {
        break missingId;
      }

      return new ShareWeatherBinding((FrameLayout) rootView, head, humidity, humidityLine, curTempTypeIcon, qrCode, curHigh, curLow, curTemp, curTempType, curTempUnit, location, line, weatherAlert, weatherWarning, wind);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
