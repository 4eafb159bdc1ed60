package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.telrenia.android.localnews.R;

public final class MelteVanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BigRewardsCenterWidgetTipBinding layoutBigRewardsCenterWidgetTip;

  @NonNull
  public final WeatherBinding layoutLongNewsWidgetTip;

  @NonNull
  public final WeatherContentBinding layoutLongWeatherWidgetTip;

  @NonNull
  public final MinCheckInWidgetTipBinding minCheckInTip;

  @NonNull
  public final MinNewsWidgetTipBinding minNewsTip;

  @NonNull
  public final MinRewardsCenterWidgetTipBinding minRewardsCenterTip;

  @NonNull
  public final MinSafetyMapWidgetTipBinding minSafetyMapTip;

  @NonNull
  public final MinTrendsWidgetTipBinding minTrendsTip;

  @NonNull
  public final MinWeatherWidgetTipBinding minWeatherTip;

  @NonNull
  public final SafetyMapWidgetTipBinding layoutSafetyMapWidgetTip;

  @NonNull
  public final TrendsWidgetTipBinding layoutTrendsWidgetTip;

  @NonNull
  public final AppCompatTextView tvBigRewardsCenter;

  @NonNull
  public final AppCompatTextView tvBigSafetyMap;

  @NonNull
  public final AppCompatTextView tvBigTrends;

  @NonNull
  public final AppCompatTextView tvLongNews;

  @NonNull
  public final AppCompatTextView tvLongWeather;

  @NonNull
  public final AppCompatTextView tvMinCheckIn;

  @NonNull
  public final AppCompatTextView tvMinNews;

  @NonNull
  public final AppCompatTextView tvMinRewardsCenter;

  @NonNull
  public final AppCompatTextView tvMinSafetyMap;

  @NonNull
  public final AppCompatTextView tvMinTrends;

  @NonNull
  public final AppCompatTextView tvMinWeather;

  public MelteVanBinding(@NonNull ConstraintLayout rootView,
      @NonNull BigRewardsCenterWidgetTipBinding layoutBigRewardsCenterWidgetTip,
      @NonNull WeatherBinding layoutLongNewsWidgetTip,
      @NonNull WeatherContentBinding layoutLongWeatherWidgetTip,
      @NonNull MinCheckInWidgetTipBinding minCheckInTip,
      @NonNull MinNewsWidgetTipBinding minNewsTip,
      @NonNull MinRewardsCenterWidgetTipBinding minRewardsCenterTip,
      @NonNull MinSafetyMapWidgetTipBinding minSafetyMapTip,
      @NonNull MinTrendsWidgetTipBinding minTrendsTip,
      @NonNull MinWeatherWidgetTipBinding minWeatherTip,
      @NonNull SafetyMapWidgetTipBinding layoutSafetyMapWidgetTip,
      @NonNull TrendsWidgetTipBinding layoutTrendsWidgetTip,
      @NonNull AppCompatTextView tvBigRewardsCenter,
      @NonNull AppCompatTextView tvBigSafetyMap,
      @NonNull AppCompatTextView tvBigTrends,
      @NonNull AppCompatTextView tvLongNews,
      @NonNull AppCompatTextView tvLongWeather,
      @NonNull AppCompatTextView tvMinCheckIn,
      @NonNull AppCompatTextView tvMinNews,
      @NonNull AppCompatTextView tvMinRewardsCenter,
      @NonNull AppCompatTextView tvMinSafetyMap,
      @NonNull AppCompatTextView tvMinTrends,
      @NonNull AppCompatTextView tvMinWeather) {
    this.rootView = rootView;
    this.layoutBigRewardsCenterWidgetTip = layoutBigRewardsCenterWidgetTip;
    this.layoutLongNewsWidgetTip = layoutLongNewsWidgetTip;
    this.layoutLongWeatherWidgetTip = layoutLongWeatherWidgetTip;
    this.minCheckInTip = minCheckInTip;
    this.minNewsTip = minNewsTip;
    this.minRewardsCenterTip = minRewardsCenterTip;
    this.minSafetyMapTip = minSafetyMapTip;
    this.minTrendsTip = minTrendsTip;
    this.minWeatherTip = minWeatherTip;
    this.layoutSafetyMapWidgetTip = layoutSafetyMapWidgetTip;
    this.layoutTrendsWidgetTip = layoutTrendsWidgetTip;
    this.tvBigRewardsCenter = tvBigRewardsCenter;
    this.tvBigSafetyMap = tvBigSafetyMap;
    this.tvBigTrends = tvBigTrends;
    this.tvLongNews = tvLongNews;
    this.tvLongWeather = tvLongWeather;
    this.tvMinCheckIn = tvMinCheckIn;
    this.tvMinNews = tvMinNews;
    this.tvMinRewardsCenter = tvMinRewardsCenter;
    this.tvMinSafetyMap = tvMinSafetyMap;
    this.tvMinTrends = tvMinTrends;
    this.tvMinWeather = tvMinWeather;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MelteVanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MelteVanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.melte_van, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MelteVanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_big_rewards_center_widget_tip;
      View layoutBigRewardsCenterWidgetTipView = ViewBindings.findChildViewById(rootView, id);
      if (layoutBigRewardsCenterWidgetTipView == null) {
        break missingId;
      }
      BigRewardsCenterWidgetTipBinding layoutBigRewardsCenterWidgetTip = BigRewardsCenterWidgetTipBinding.bind(layoutBigRewardsCenterWidgetTipView);

      id = R.id.layout_long_news_widget_tip;
      View layoutLongNewsWidgetTipView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongNewsWidgetTipView == null) {
        break missingId;
      }
      WeatherBinding layoutLongNewsWidgetTip = WeatherBinding.bind(layoutLongNewsWidgetTipView);

      id = R.id.layout_long_weather_widget_tip;
      View layoutLongWeatherWidgetTipView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLongWeatherWidgetTipView == null) {
        break missingId;
      }
      WeatherContentBinding layoutLongWeatherWidgetTip = WeatherContentBinding.bind(layoutLongWeatherWidgetTipView);

      id = R.id.min_check_in_tip;
      View minCheckInTipView = ViewBindings.findChildViewById(rootView, id);
      if (minCheckInTipView == null) {
        break missingId;
      }
      MinCheckInWidgetTipBinding minCheckInTip = MinCheckInWidgetTipBinding.bind(minCheckInTipView);

      id = R.id.min_news_tip;
      View minNewsTipView = ViewBindings.findChildViewById(rootView, id);
      if (minNewsTipView == null) {
        break missingId;
      }
      MinNewsWidgetTipBinding minNewsTip = MinNewsWidgetTipBinding.bind(minNewsTipView);

      id = R.id.min_rewards_center_tip;
      View minRewardsCenterTipView = ViewBindings.findChildViewById(rootView, id);
      if (minRewardsCenterTipView == null) {
        break missingId;
      }
      MinRewardsCenterWidgetTipBinding minRewardsCenterTip = MinRewardsCenterWidgetTipBinding.bind(minRewardsCenterTipView);

      id = R.id.min_safety_map_tip;
      View minSafetyMapTipView = ViewBindings.findChildViewById(rootView, id);
      if (minSafetyMapTipView == null) {
        break missingId;
      }
      MinSafetyMapWidgetTipBinding minSafetyMapTip = MinSafetyMapWidgetTipBinding.bind(minSafetyMapTipView);

      id = R.id.min_trends_tip;
      View minTrendsTipView = ViewBindings.findChildViewById(rootView, id);
      if (minTrendsTipView == null) {
        break missingId;
      }
      MinTrendsWidgetTipBinding minTrendsTip = MinTrendsWidgetTipBinding.bind(minTrendsTipView);

      id = R.id.min_weather_tip;
      View minWeatherTipView = ViewBindings.findChildViewById(rootView, id);
      if (minWeatherTipView == null) {
        break missingId;
      }
      MinWeatherWidgetTipBinding minWeatherTip = MinWeatherWidgetTipBinding.bind(minWeatherTipView);

      id = R.id.layout_safety_map_widget_tip;
      View layoutSafetyMapWidgetTipView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafetyMapWidgetTipView == null) {
        break missingId;
      }
      SafetyMapWidgetTipBinding layoutSafetyMapWidgetTip = SafetyMapWidgetTipBinding.bind(layoutSafetyMapWidgetTipView);

      id = R.id.layout_trends_widget_tip;
      View layoutTrendsWidgetTipView = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrendsWidgetTipView == null) {
        break missingId;
      }
      TrendsWidgetTipBinding layoutTrendsWidgetTip = TrendsWidgetTipBinding.bind(layoutTrendsWidgetTipView);

      id = R.id.tv_big_rewards_center;
      AppCompatTextView tvBigRewardsCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvBigRewardsCenter == null) {
        break missingId;
      }

      id = R.id.tv_big_safety_map;
      AppCompatTextView tvBigSafetyMap = ViewBindings.findChildViewById(rootView, id);
      if (tvBigSafetyMap == null) {
        break missingId;
      }

      id = R.id.tv_big_trends;
      AppCompatTextView tvBigTrends = ViewBindings.findChildViewById(rootView, id);
      if (tvBigTrends == null) {
        break missingId;
      }

      id = R.id.tv_long_news;
      AppCompatTextView tvLongNews = ViewBindings.findChildViewById(rootView, id);
      if (tvLongNews == null) {
        break missingId;
      }

      id = R.id.tv_long_weather;
      AppCompatTextView tvLongWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvLongWeather == null) {
        break missingId;
      }

      id = R.id.tv_min_check_in;
      AppCompatTextView tvMinCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvMinCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_min_news;
      AppCompatTextView tvMinNews = ViewBindings.findChildViewById(rootView, id);
      if (tvMinNews == null) {
        break missingId;
      }

      id = R.id.tv_min_rewards_center;
      AppCompatTextView tvMinRewardsCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMinRewardsCenter == null) {
        break missingId;
      }

      id = R.id.tv_min_safety_map;
      AppCompatTextView tvMinSafetyMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMinSafetyMap == null) {
        break missingId;
      }

      id = R.id.tv_min_trends;
      AppCompatTextView tvMinTrends = ViewBindings.findChildViewById(rootView, id);
      if (tvMinTrends == null) {
        break missingId;
      }

      id = R.id.tv_min_weather;
      AppCompatTextView tvMinWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvMinWeather == null) {
        break missingId;
      }

      return new MelteVanBinding((ConstraintLayout) rootView, layoutBigRewardsCenterWidgetTip, layoutLongNewsWidgetTip, layoutLongWeatherWidgetTip, minCheckInTip, minNewsTip, minRewardsCenterTip, minSafetyMapTip, minTrendsTip, minWeatherTip, layoutSafetyMapWidgetTip, layoutTrendsWidgetTip, tvBigRewardsCenter, tvBigSafetyMap, tvBigTrends, tvLongNews, tvLongWeather, tvMinCheckIn, tvMinNews, tvMinRewardsCenter, tvMinSafetyMap, tvMinTrends, tvMinWeather);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
