package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class ItemLocalTopLocationWeatherBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivWeatherSmall;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final AppCompatTextView tvCurTemp;

  @NonNull
  public final AppCompatTextView tvCurTempUnit;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final View vLocation;

  public ItemLocalTopLocationWeatherBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivWeatherSmall,
      @NonNull LinearLayout llWeather,
      @NonNull AppCompatTextView tvCurTemp,
      @NonNull AppCompatTextView tvCurTempUnit,
      @NonNull AppCompatTextView tvLocation,
      @NonNull View vLocation) {
    this.rootView = rootView;
    this.ivWeatherSmall = ivWeatherSmall;
    this.llWeather = llWeather;
    this.tvCurTemp = tvCurTemp;
    this.tvCurTempUnit = tvCurTempUnit;
    this.tvLocation = tvLocation;
    this.vLocation = vLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalTopLocationWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalTopLocationWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_local_top_location_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalTopLocationWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_weather_small;
      AppCompatImageView ivWeatherSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivWeatherSmall == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp;
      AppCompatTextView tvCurTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemp == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp_unit;
      AppCompatTextView tvCurTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTempUnit == null) {
        break missingId;
      }

      id = R.id.tv_location;
      AppCompatTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.v_location;
      View vLocation = ViewBindings.findChildViewById(rootView, id);
      if (vLocation == null) {
        break missingId;
      }

      return new ItemLocalTopLocationWeatherBinding((LinearLayout) rootView, ivWeatherSmall, llWeather, tvCurTemp, tvCurTempUnit, tvLocation, vLocation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
