package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class WeatherHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemViewWeather5;

  @NonNull
  public final AppCompatImageView ivWeather;

  @NonNull
  public final ImageView ivWeather1;

  @NonNull
  public final ImageView ivWeather2;

  @NonNull
  public final ImageView ivWeather3;

  @NonNull
  public final ImageView ivWeather4;

  @NonNull
  public final ImageView ivWeather5;

  @NonNull
  public final TextView tvHightTemp1;

  @NonNull
  public final TextView tvHightTemp2;

  @NonNull
  public final TextView tvHightTemp3;

  @NonNull
  public final TextView tvHightTemp4;

  @NonNull
  public final TextView tvHightTemp5;

  @NonNull
  public final TextView tvLowTemp1;

  @NonNull
  public final TextView tvLowTemp2;

  @NonNull
  public final TextView tvLowTemp3;

  @NonNull
  public final TextView tvLowTemp4;

  @NonNull
  public final TextView tvLowTemp5;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWeekday1;

  @NonNull
  public final TextView tvWeekday2;

  @NonNull
  public final TextView tvWeekday3;

  @NonNull
  public final TextView tvWeekday4;

  @NonNull
  public final TextView tvWeekday5;

  @NonNull
  public final View viewWeather;

  public WeatherHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View divider,
      @NonNull LinearLayout itemViewWeather5,
      @NonNull AppCompatImageView ivWeather,
      @NonNull ImageView ivWeather1,
      @NonNull ImageView ivWeather2,
      @NonNull ImageView ivWeather3,
      @NonNull ImageView ivWeather4,
      @NonNull ImageView ivWeather5,
      @NonNull TextView tvHightTemp1,
      @NonNull TextView tvHightTemp2,
      @NonNull TextView tvHightTemp3,
      @NonNull TextView tvHightTemp4,
      @NonNull TextView tvHightTemp5,
      @NonNull TextView tvLowTemp1,
      @NonNull TextView tvLowTemp2,
      @NonNull TextView tvLowTemp3,
      @NonNull TextView tvLowTemp4,
      @NonNull TextView tvLowTemp5,
      @NonNull TextView tvTemp,
      @NonNull TextView tvUnit,
      @NonNull TextView tvWeekday1,
      @NonNull TextView tvWeekday2,
      @NonNull TextView tvWeekday3,
      @NonNull TextView tvWeekday4,
      @NonNull TextView tvWeekday5,
      @NonNull View viewWeather) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemViewWeather5 = itemViewWeather5;
    this.ivWeather = ivWeather;
    this.ivWeather1 = ivWeather1;
    this.ivWeather2 = ivWeather2;
    this.ivWeather3 = ivWeather3;
    this.ivWeather4 = ivWeather4;
    this.ivWeather5 = ivWeather5;
    this.tvHightTemp1 = tvHightTemp1;
    this.tvHightTemp2 = tvHightTemp2;
    this.tvHightTemp3 = tvHightTemp3;
    this.tvHightTemp4 = tvHightTemp4;
    this.tvHightTemp5 = tvHightTemp5;
    this.tvLowTemp1 = tvLowTemp1;
    this.tvLowTemp2 = tvLowTemp2;
    this.tvLowTemp3 = tvLowTemp3;
    this.tvLowTemp4 = tvLowTemp4;
    this.tvLowTemp5 = tvLowTemp5;
    this.tvTemp = tvTemp;
    this.tvUnit = tvUnit;
    this.tvWeekday1 = tvWeekday1;
    this.tvWeekday2 = tvWeekday2;
    this.tvWeekday3 = tvWeekday3;
    this.tvWeekday4 = tvWeekday4;
    this.tvWeekday5 = tvWeekday5;
    this.viewWeather = viewWeather;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeatherHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weather_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.item_view_weather_5;
      LinearLayout itemViewWeather5 = ViewBindings.findChildViewById(rootView, id);
      if (itemViewWeather5 == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      AppCompatImageView ivWeather = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather == null) {
        break missingId;
      }

      id = R.id.iv_weather_1;
      ImageView ivWeather1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather1 == null) {
        break missingId;
      }

      id = R.id.iv_weather_2;
      ImageView ivWeather2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather2 == null) {
        break missingId;
      }

      id = R.id.iv_weather_3;
      ImageView ivWeather3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather3 == null) {
        break missingId;
      }

      id = R.id.iv_weather_4;
      ImageView ivWeather4 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather4 == null) {
        break missingId;
      }

      id = R.id.iv_weather_5;
      ImageView ivWeather5 = ViewBindings.findChildViewById(rootView, id);
      if (ivWeather5 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_1;
      TextView tvHightTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_2;
      TextView tvHightTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_3;
      TextView tvHightTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_4;
      TextView tvHightTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp4 == null) {
        break missingId;
      }

      id = R.id.tv_hight_temp_5;
      TextView tvHightTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvHightTemp5 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_1;
      TextView tvLowTemp1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp1 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_2;
      TextView tvLowTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp2 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_3;
      TextView tvLowTemp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp3 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_4;
      TextView tvLowTemp4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp4 == null) {
        break missingId;
      }

      id = R.id.tv_low_temp_5;
      TextView tvLowTemp5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLowTemp5 == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tv_weekday_1;
      TextView tvWeekday1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday1 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_2;
      TextView tvWeekday2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday2 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_3;
      TextView tvWeekday3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday3 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_4;
      TextView tvWeekday4 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday4 == null) {
        break missingId;
      }

      id = R.id.tv_weekday_5;
      TextView tvWeekday5 = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekday5 == null) {
        break missingId;
      }

      id = R.id.view_weather;
      View viewWeather = ViewBindings.findChildViewById(rootView, id);
      if (viewWeather == null) {
        break missingId;
      }

      return new WeatherHeaderBinding((LinearLayoutCompat) rootView, divider, itemViewWeather5, ivWeather, ivWeather1, ivWeather2, ivWeather3, ivWeather4, ivWeather5, tvHightTemp1, tvHightTemp2, tvHightTemp3, tvHightTemp4, tvHightTemp5, tvLowTemp1, tvLowTemp2, tvLowTemp3, tvLowTemp4, tvLowTemp5, tvTemp, tvUnit, tvWeekday1, tvWeekday2, tvWeekday3, tvWeekday4, tvWeekday5, viewWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
