package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class FutureWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionChangeUnit;

  @NonNull
  public final View actionClose;

  @NonNull
  public final View actionCloseBig;

  @NonNull
  public final View actionOpen;

  @NonNull
  public final View cardAlert;

  @NonNull
  public final View flContent;

  @NonNull
  public final ImageView ivCurWeather;

  @NonNull
  public final ImageView ivWeatherBg;

  @NonNull
  public final TextView tvCurHigh;

  @NonNull
  public final TextView tvCurLow;

  @NonNull
  public final TextView tvCurTemUnit;

  @NonNull
  public final TextView tvCurTemValue;

  @NonNull
  public final TextView tvCurWeather;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvWeatherWarnning;

  public FutureWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionChangeUnit,
      @NonNull View actionClose,
      @NonNull View actionCloseBig,
      @NonNull View actionOpen,
      @NonNull View cardAlert,
      @NonNull View flContent,
      @NonNull ImageView ivCurWeather,
      @NonNull ImageView ivWeatherBg,
      @NonNull TextView tvCurHigh,
      @NonNull TextView tvCurLow,
      @NonNull TextView tvCurTemUnit,
      @NonNull TextView tvCurTemValue,
      @NonNull TextView tvCurWeather,
      @NonNull TextView tvLocation,
      @NonNull TextView tvWeatherWarnning) {
    this.rootView = rootView;
    this.actionChangeUnit = actionChangeUnit;
    this.actionClose = actionClose;
    this.actionCloseBig = actionCloseBig;
    this.actionOpen = actionOpen;
    this.cardAlert = cardAlert;
    this.flContent = flContent;
    this.ivCurWeather = ivCurWeather;
    this.ivWeatherBg = ivWeatherBg;
    this.tvCurHigh = tvCurHigh;
    this.tvCurLow = tvCurLow;
    this.tvCurTemUnit = tvCurTemUnit;
    this.tvCurTemValue = tvCurTemValue;
    this.tvCurWeather = tvCurWeather;
    this.tvLocation = tvLocation;
    this.tvWeatherWarnning = tvWeatherWarnning;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FutureWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FutureWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_future_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FutureWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_change_unit;
      View actionChangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeUnit == null) {
        break missingId;
      }

      id = R.id.action_close;
      View actionClose = ViewBindings.findChildViewById(rootView, id);
      if (actionClose == null) {
        break missingId;
      }

      id = R.id.action_close_big;
      View actionCloseBig = ViewBindings.findChildViewById(rootView, id);
      if (actionCloseBig == null) {
        break missingId;
      }

      id = R.id.action_open;
      View actionOpen = ViewBindings.findChildViewById(rootView, id);
      if (actionOpen == null) {
        break missingId;
      }

      id = R.id.card_alert;
      View cardAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardAlert == null) {
        break missingId;
      }

      id = R.id.fl_content;
      View flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_cur_weather;
      ImageView ivCurWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivCurWeather == null) {
        break missingId;
      }

      id = R.id.iv_weather_bg;
      ImageView ivWeatherBg = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherBg == null) {
        break missingId;
      }

      id = R.id.tv_cur_high;
      TextView tvCurHigh = ViewBindings.findChildViewById(rootView, id);
      if (tvCurHigh == null) {
        break missingId;
      }

      id = R.id.tv_cur_low;
      TextView tvCurLow = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLow == null) {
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

      id = R.id.tv_cur_weather;
      TextView tvCurWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvCurWeather == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_weather_warnning;
      TextView tvWeatherWarnning = ViewBindings.findChildViewById(rootView, id);
      if (tvWeatherWarnning == null) {
        break missingId;
      }

      return new FutureWeatherBinding((ConstraintLayout) rootView, actionChangeUnit, actionClose, actionCloseBig, actionOpen, cardAlert, flContent, ivCurWeather, ivWeatherBg, tvCurHigh, tvCurLow, tvCurTemUnit, tvCurTemValue, tvCurWeather, tvLocation, tvWeatherWarnning);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
