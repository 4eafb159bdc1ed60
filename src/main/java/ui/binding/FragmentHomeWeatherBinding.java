package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import androidx.core.widget.NestedScrollView;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.telrenia.android.localnews.weather.widget.CqiView;
import com.telrenia.android.localnews.weather.widget.DayWeatherView;
import com.telrenia.android.localnews.weather.widget.HourWeatherView;
import com.telrenia.android.localnews.weather.widget.WeatherItem;
import com.telrenia.android.localnews.widget.VipGuideView;
import com.telrenia.android.localnews.R;

public final class FragmentHomeWeatherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View act;

  @NonNull
  public final View adBottomLine;

  @NonNull
  public final View adBottomLine2;

  @NonNull
  public final LottieAnimationView animations;

  @NonNull
  public final View bar;

  @NonNull
  public final View both;

  @NonNull
  public final View call;

  @NonNull
  public final CardView cardShare;

  @NonNull
  public final CardView cardVip;

  @NonNull
  public final View changeCity;


  @NonNull
  public final TextView clickText;


  @NonNull
  public final FrameLayout container;


  @NonNull
  public final View curve;

  @NonNull
  public final TextView descNotification;

  @NonNull
  public final TextView detailTitleBar;

  @NonNull
  public final View e;

  @NonNull
  public final View earthView;

  @NonNull
  public final View event;

  @NonNull
  public final TextView hourlyTitleBar;

  @NonNull
  public final ImageView iconTemp;

  @NonNull
  public final View inline;

  @NonNull
  public final View insets;

  @NonNull
  public final View instance;

  @NonNull
  public final View invalid;

  @NonNull
  public final View items;

  @NonNull
  public final FrameLayout layoutAd;

  @NonNull
  public final FrameLayout layoutAd2;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llNotification;

  @NonNull
  public final View news;


  @NonNull
  public final View off;

  @NonNull
  public final View offset;

  @NonNull
  public final View paging;

  @NonNull
  public final View peak;

  @NonNull
  public final View recomputing;

  @NonNull
  public final RecyclerView recyclerView;


  @NonNull
  public final View returning;


  @NonNull
  public final View set;

  @NonNull
  public final View slot;

  @NonNull
  public final View spannable;

  @NonNull
  public final View specific;

  @NonNull
  public final View sunView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final SwitchCompat switchNotification;

  @NonNull
  public final View t7;

  @NonNull
  public final View taps;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvAddWidgetTip;

  @NonNull
  public final TextView tvMoreNews;

  @NonNull
  public final TextView tvNotification;

  @NonNull
  public final View v;

  @NonNull
  public final View views;

  @NonNull
  public final VipGuideView vipGuideView;

  @NonNull
  public final View vipLine;

  @NonNull
  public final View vipLineTop;

  @NonNull
  public final View weather;

  @NonNull
  public final WeatherItem weatherAirPressure;

  @NonNull
  public final View weatherAlert;

  @NonNull
  public final WeatherItem weatherDewPoint;

  @NonNull
  public final WeatherItem weatherHumidity;

  @NonNull
  public final WeatherItem weatherRainFall;

  @NonNull
  public final WeatherItem weatherUltraviolet;

  @NonNull
  public final WeatherItem weatherVisibility;

  @NonNull
  public final View weatherWarnning;

  @NonNull
  public final TextView weeklyTitleBar;

  @NonNull
  public final View head;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final View weatherContent;

  @NonNull
  public final ImageView imgSunriseSetSun;

  @NonNull
  public final View imgSunriseSetLine;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConsecutiveScrollerLayout contentLayout;

  @NonNull
  public final HourWeatherView hourChart;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvCurTemp;

  @NonNull
  public final TextView tvCurTempUnit;

  @NonNull
  public final View actionChangeUnit;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvRemainNoAdDuration;

  @NonNull
  public final View toolbar;

  @NonNull
  public final TextView visibilityText;

  @NonNull
  public final TextView windText;

  @NonNull
  public final TextView humidityText;

  @NonNull
  public final ImageView icHumidity;

  @NonNull
  public final TextView tvHumidity;

  @NonNull
  public final View humidityLine;

  @NonNull
  public final ImageView icFeelsLike;

  @NonNull
  public final TextView tvFeelsLike;

  @NonNull
  public final View humidityLine1;

  @NonNull
  public final ImageView icWind;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final DayWeatherView dayWeatherView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CqiView cqiView;

  @NonNull
  public final TextView maxTempText;

  @NonNull
  public final TextView tempText;

  @NonNull
  public final TextView sunTimeText;

  @NonNull
  public final View moonPhaseDivider;

  @NonNull
  public final LinearLayout llMoonPhase;

  @NonNull
  public final ImageView icon10;

  @NonNull
  public final TextView rangeText;

  public FragmentHomeWeatherBinding(@NonNull ConstraintLayout rootView,
      @NonNull View act,
      @NonNull View adBottomLine,
      @NonNull View adBottomLine2,
      @NonNull LottieAnimationView animations,
      @NonNull View bar,
      @NonNull View both,
      @NonNull View call,
      @NonNull CardView cardShare,
      @NonNull CardView cardVip,
      @NonNull View changeCity,
      @NonNull TextView clickText,
      @NonNull FrameLayout container,
      @NonNull View curve,
      @NonNull TextView descNotification,
      @NonNull TextView detailTitleBar,
      @NonNull View e,
      @NonNull View earthView,
      @NonNull View event,
      @NonNull TextView hourlyTitleBar,
      @NonNull ImageView iconTemp,
      @NonNull View inline,
      @NonNull View insets,
      @NonNull View instance,
      @NonNull View invalid,
      @NonNull View items,
      @NonNull FrameLayout layoutAd,
      @NonNull FrameLayout layoutAd2,
      @NonNull RecyclerView list,
      @NonNull LinearLayout llNotification,
      @NonNull View news,
      @NonNull View off,
      @NonNull View offset,
      @NonNull View paging,
      @NonNull View peak,
      @NonNull View recomputing,
      @NonNull RecyclerView recyclerView,
      @NonNull View returning,
      @NonNull View set,
      @NonNull View slot,
      @NonNull View spannable,
      @NonNull View specific,
      @NonNull View sunView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull SwitchCompat switchNotification,
      @NonNull View t7,
      @NonNull View taps,
      @NonNull TextView text,
      @NonNull TextView tvAddWidgetTip,
      @NonNull TextView tvMoreNews,
      @NonNull TextView tvNotification,
      @NonNull View v,
      @NonNull View views,
      @NonNull VipGuideView vipGuideView,
      @NonNull View vipLine,
      @NonNull View vipLineTop,
      @NonNull View weather,
      @NonNull WeatherItem weatherAirPressure,
      @NonNull View weatherAlert,
      @NonNull WeatherItem weatherDewPoint,
      @NonNull WeatherItem weatherHumidity,
      @NonNull WeatherItem weatherRainFall,
      @NonNull WeatherItem weatherUltraviolet,
      @NonNull WeatherItem weatherVisibility,
      @NonNull View weatherWarnning,
      @NonNull TextView weeklyTitleBar,
      @NonNull View head,
      @NonNull TextView alertText,
      @NonNull View weatherContent,
      @NonNull ImageView imgSunriseSetSun,
      @NonNull View imgSunriseSetLine,
      @NonNull NestedScrollView scrollView,
      @NonNull ConsecutiveScrollerLayout contentLayout,
      @NonNull HourWeatherView hourChart,
      @NonNull TextView tvLocation,
      @NonNull TextView tvCurTemp,
      @NonNull TextView tvCurTempUnit,
      @NonNull View actionChangeUnit,
      @NonNull ImageView ivVip,
      @NonNull TextView tvRemainNoAdDuration,
      @NonNull View toolbar,
      @NonNull TextView visibilityText,
      @NonNull TextView windText,
      @NonNull TextView humidityText,
      @NonNull ImageView icHumidity,
      @NonNull TextView tvHumidity,
      @NonNull View humidityLine,
      @NonNull ImageView icFeelsLike,
      @NonNull TextView tvFeelsLike,
      @NonNull View humidityLine1,
      @NonNull ImageView icWind,
      @NonNull TextView timeText,
      @NonNull TextView footerText,
      @NonNull ImageView icon4,
      @NonNull DayWeatherView dayWeatherView,
      @NonNull TextView leftText,
      @NonNull TextView rightText,
      @NonNull TextView summaryText,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull CqiView cqiView,
      @NonNull TextView maxTempText,
      @NonNull TextView tempText,
      @NonNull TextView sunTimeText,
      @NonNull View moonPhaseDivider,
      @NonNull LinearLayout llMoonPhase,
      @NonNull ImageView icon10,
      @NonNull TextView rangeText) {
    this.rootView = rootView;
    this.act = act;
    this.adBottomLine = adBottomLine;
    this.adBottomLine2 = adBottomLine2;
    this.animations = animations;
    this.bar = bar;
    this.both = both;
    this.call = call;
    this.cardShare = cardShare;
    this.cardVip = cardVip;
    this.changeCity = changeCity;
    this.clickText = clickText;
    this.container = container;
    this.curve = curve;
    this.descNotification = descNotification;
    this.detailTitleBar = detailTitleBar;
    this.e = e;
    this.earthView = earthView;
    this.event = event;
    this.hourlyTitleBar = hourlyTitleBar;
    this.iconTemp = iconTemp;
    this.inline = inline;
    this.insets = insets;
    this.instance = instance;
    this.invalid = invalid;
    this.items = items;
    this.layoutAd = layoutAd;
    this.layoutAd2 = layoutAd2;
    this.list = list;
    this.llNotification = llNotification;
    this.news = news;
    this.off = off;
    this.offset = offset;
    this.paging = paging;
    this.peak = peak;
    this.recomputing = recomputing;
    this.recyclerView = recyclerView;
    this.returning = returning;
    this.set = set;
    this.slot = slot;
    this.spannable = spannable;
    this.specific = specific;
    this.sunView = sunView;
    this.swipeRefresh = swipeRefresh;
    this.switchNotification = switchNotification;
    this.t7 = t7;
    this.taps = taps;
    this.text = text;
    this.tvAddWidgetTip = tvAddWidgetTip;
    this.tvMoreNews = tvMoreNews;
    this.tvNotification = tvNotification;
    this.v = v;
    this.views = views;
    this.vipGuideView = vipGuideView;
    this.vipLine = vipLine;
    this.vipLineTop = vipLineTop;
    this.weather = weather;
    this.weatherAirPressure = weatherAirPressure;
    this.weatherAlert = weatherAlert;
    this.weatherDewPoint = weatherDewPoint;
    this.weatherHumidity = weatherHumidity;
    this.weatherRainFall = weatherRainFall;
    this.weatherUltraviolet = weatherUltraviolet;
    this.weatherVisibility = weatherVisibility;
    this.weatherWarnning = weatherWarnning;
    this.weeklyTitleBar = weeklyTitleBar;
    this.head = head;
    this.alertText = alertText;
    this.weatherContent = weatherContent;
    this.imgSunriseSetSun = imgSunriseSetSun;
    this.imgSunriseSetLine = imgSunriseSetLine;
    this.scrollView = scrollView;
    this.contentLayout = contentLayout;
    this.hourChart = hourChart;
    this.tvLocation = tvLocation;
    this.tvCurTemp = tvCurTemp;
    this.tvCurTempUnit = tvCurTempUnit;
    this.actionChangeUnit = actionChangeUnit;
    this.ivVip = ivVip;
    this.tvRemainNoAdDuration = tvRemainNoAdDuration;
    this.toolbar = toolbar;
    this.visibilityText = visibilityText;
    this.windText = windText;
    this.humidityText = humidityText;
    this.icHumidity = icHumidity;
    this.tvHumidity = tvHumidity;
    this.humidityLine = humidityLine;
    this.icFeelsLike = icFeelsLike;
    this.tvFeelsLike = tvFeelsLike;
    this.humidityLine1 = humidityLine1;
    this.icWind = icWind;
    this.timeText = timeText;
    this.footerText = footerText;
    this.icon4 = icon4;
    this.dayWeatherView = dayWeatherView;
    this.leftText = leftText;
    this.rightText = rightText;
    this.summaryText = summaryText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.cqiView = cqiView;
    this.maxTempText = maxTempText;
    this.tempText = tempText;
    this.sunTimeText = sunTimeText;
    this.moonPhaseDivider = moonPhaseDivider;
    this.llMoonPhase = llMoonPhase;
    this.icon10 = icon10;
    this.rangeText = rangeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeWeatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home_weather, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeWeatherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.act;
      View act = ViewBindings.findChildViewById(rootView, id);
      if (act == null) {
        break missingId;
      }

      id = R.id.ad_bottom_line;
      View adBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (adBottomLine == null) {
        break missingId;
      }

      id = R.id.ad_bottom_line2;
      View adBottomLine2 = ViewBindings.findChildViewById(rootView, id);
      if (adBottomLine2 == null) {
        break missingId;
      }

      id = R.id.animations;
      LottieAnimationView animations = ViewBindings.findChildViewById(rootView, id);
      if (animations == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.both;
      View both = ViewBindings.findChildViewById(rootView, id);
      if (both == null) {
        break missingId;
      }

      id = R.id.call;
      View call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.card_share;
      CardView cardShare = ViewBindings.findChildViewById(rootView, id);
      if (cardShare == null) {
        break missingId;
      }

      id = R.id.card_vip;
      CardView cardVip = ViewBindings.findChildViewById(rootView, id);
      if (cardVip == null) {
        break missingId;
      }

      id = R.id.change_city;
      View changeCity = ViewBindings.findChildViewById(rootView, id);
      if (changeCity == null) {
        break missingId;
      }

      id = R.id.click_text;
      TextView clickText = ViewBindings.findChildViewById(rootView, id);
      if (clickText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.curve;
      View curve = ViewBindings.findChildViewById(rootView, id);
      if (curve == null) {
        break missingId;
      }

      id = R.id.desc_notification;
      TextView descNotification = ViewBindings.findChildViewById(rootView, id);
      if (descNotification == null) {
        break missingId;
      }

      id = R.id.detail_title_bar;
      TextView detailTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (detailTitleBar == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.earth_view;
      View earthView = ViewBindings.findChildViewById(rootView, id);
      if (earthView == null) {
        break missingId;
      }

      id = R.id.event;
      View event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.hourly_title_bar;
      TextView hourlyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (hourlyTitleBar == null) {
        break missingId;
      }

      id = R.id.icon_temp;
      ImageView iconTemp = ViewBindings.findChildViewById(rootView, id);
      if (iconTemp == null) {
        break missingId;
      }

      id = R.id.inline;
      View inline = ViewBindings.findChildViewById(rootView, id);
      if (inline == null) {
        break missingId;
      }

      id = R.id.insets;
      View insets = ViewBindings.findChildViewById(rootView, id);
      if (insets == null) {
        break missingId;
      }

      id = R.id.instance;
      View instance = ViewBindings.findChildViewById(rootView, id);
      if (instance == null) {
        break missingId;
      }

      id = R.id.invalid;
      View invalid = ViewBindings.findChildViewById(rootView, id);
      if (invalid == null) {
        break missingId;
      }

      id = R.id.items;
      View items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      FrameLayout layoutAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_ad2;
      FrameLayout layoutAd2 = ViewBindings.findChildViewById(rootView, id);
      if (layoutAd2 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_notification;
      LinearLayout llNotification = ViewBindings.findChildViewById(rootView, id);
      if (llNotification == null) {
        break missingId;
      }

      id = R.id.news;
      View news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.off;
      View off = ViewBindings.findChildViewById(rootView, id);
      if (off == null) {
        break missingId;
      }

      id = R.id.offset;
      View offset = ViewBindings.findChildViewById(rootView, id);
      if (offset == null) {
        break missingId;
      }

      id = R.id.paging;
      View paging = ViewBindings.findChildViewById(rootView, id);
      if (paging == null) {
        break missingId;
      }

      id = R.id.peak;
      View peak = ViewBindings.findChildViewById(rootView, id);
      if (peak == null) {
        break missingId;
      }

      id = R.id.recomputing;
      View recomputing = ViewBindings.findChildViewById(rootView, id);
      if (recomputing == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.returning;
      View returning = ViewBindings.findChildViewById(rootView, id);
      if (returning == null) {
        break missingId;
      }

      id = R.id.set;
      View set = ViewBindings.findChildViewById(rootView, id);
      if (set == null) {
        break missingId;
      }

      id = R.id.slot;
      View slot = ViewBindings.findChildViewById(rootView, id);
      if (slot == null) {
        break missingId;
      }

      id = R.id.spannable;
      View spannable = ViewBindings.findChildViewById(rootView, id);
      if (spannable == null) {
        break missingId;
      }

      id = R.id.specific;
      View specific = ViewBindings.findChildViewById(rootView, id);
      if (specific == null) {
        break missingId;
      }

      id = R.id.sun_view;
      View sunView = ViewBindings.findChildViewById(rootView, id);
      if (sunView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.switch_notification;
      SwitchCompat switchNotification = ViewBindings.findChildViewById(rootView, id);
      if (switchNotification == null) {
        break missingId;
      }

      id = R.id.t7;
      View t7 = ViewBindings.findChildViewById(rootView, id);
      if (t7 == null) {
        break missingId;
      }

      id = R.id.taps;
      View taps = ViewBindings.findChildViewById(rootView, id);
      if (taps == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_add_widget_tip;
      TextView tvAddWidgetTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAddWidgetTip == null) {
        break missingId;
      }

      id = R.id.tv_more_news;
      TextView tvMoreNews = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreNews == null) {
        break missingId;
      }

      id = R.id.tv_notification;
      TextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.views;
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      id = R.id.vip_guide_view;
      VipGuideView vipGuideView = ViewBindings.findChildViewById(rootView, id);
      if (vipGuideView == null) {
        break missingId;
      }

      id = R.id.vip_line;
      View vipLine = ViewBindings.findChildViewById(rootView, id);
      if (vipLine == null) {
        break missingId;
      }

      id = R.id.vip_line_top;
      View vipLineTop = ViewBindings.findChildViewById(rootView, id);
      if (vipLineTop == null) {
        break missingId;
      }

      id = R.id.weather;
      View weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      id = R.id.weather_air_pressure;
      WeatherItem weatherAirPressure = ViewBindings.findChildViewById(rootView, id);
      if (weatherAirPressure == null) {
        break missingId;
      }

      id = R.id.weather_alert;
      View weatherAlert = ViewBindings.findChildViewById(rootView, id);
      if (weatherAlert == null) {
        break missingId;
      }

      id = R.id.weather_dew_point;
      WeatherItem weatherDewPoint = ViewBindings.findChildViewById(rootView, id);
      if (weatherDewPoint == null) {
        break missingId;
      }

      id = R.id.weather_humidity;
      WeatherItem weatherHumidity = ViewBindings.findChildViewById(rootView, id);
      if (weatherHumidity == null) {
        break missingId;
      }

      id = R.id.weather_rain_fall;
      WeatherItem weatherRainFall = ViewBindings.findChildViewById(rootView, id);
      if (weatherRainFall == null) {
        break missingId;
      }

      id = R.id.weather_ultraviolet;
      WeatherItem weatherUltraviolet = ViewBindings.findChildViewById(rootView, id);
      if (weatherUltraviolet == null) {
        break missingId;
      }

      id = R.id.weather_visibility;
      WeatherItem weatherVisibility = ViewBindings.findChildViewById(rootView, id);
      if (weatherVisibility == null) {
        break missingId;
      }

      id = R.id.weather_warnning;
      View weatherWarnning = ViewBindings.findChildViewById(rootView, id);
      if (weatherWarnning == null) {
        break missingId;
      }

      id = R.id.weekly_title_bar;
      TextView weeklyTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (weeklyTitleBar == null) {
        break missingId;
      }

      id = R.id.head;
      View head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.weather_content;
      View weatherContent = ViewBindings.findChildViewById(rootView, id);
      if (weatherContent == null) {
        break missingId;
      }

      id = R.id.img_sunrise_set_sun;
      ImageView imgSunriseSetSun = ViewBindings.findChildViewById(rootView, id);
      if (imgSunriseSetSun == null) {
        break missingId;
      }

      id = R.id.img_sunrise_set_line;
      View imgSunriseSetLine = ViewBindings.findChildViewById(rootView, id);
      if (imgSunriseSetLine == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConsecutiveScrollerLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.hour_chart;
      HourWeatherView hourChart = ViewBindings.findChildViewById(rootView, id);
      if (hourChart == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp;
      TextView tvCurTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTemp == null) {
        break missingId;
      }

      id = R.id.tv_cur_temp_unit;
      TextView tvCurTempUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvCurTempUnit == null) {
        break missingId;
      }

      id = R.id.action_change_unit;
      View actionChangeUnit = ViewBindings.findChildViewById(rootView, id);
      if (actionChangeUnit == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_remain_no_ad_duration;
      TextView tvRemainNoAdDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainNoAdDuration == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.visibility_text;
      TextView visibilityText = ViewBindings.findChildViewById(rootView, id);
      if (visibilityText == null) {
        break missingId;
      }

      id = R.id.wind_text;
      TextView windText = ViewBindings.findChildViewById(rootView, id);
      if (windText == null) {
        break missingId;
      }

      id = R.id.humidity_text;
      TextView humidityText = ViewBindings.findChildViewById(rootView, id);
      if (humidityText == null) {
        break missingId;
      }

      id = R.id.ic_humidity;
      ImageView icHumidity = ViewBindings.findChildViewById(rootView, id);
      if (icHumidity == null) {
        break missingId;
      }

      id = R.id.tv_humidity;
      TextView tvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (tvHumidity == null) {
        break missingId;
      }

      id = R.id.humidity_line;
      View humidityLine = ViewBindings.findChildViewById(rootView, id);
      if (humidityLine == null) {
        break missingId;
      }

      id = R.id.ic_feels_like;
      ImageView icFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (icFeelsLike == null) {
        break missingId;
      }

      id = R.id.tv_feels_like;
      TextView tvFeelsLike = ViewBindings.findChildViewById(rootView, id);
      if (tvFeelsLike == null) {
        break missingId;
      }

      id = R.id.humidity_line1;
      View humidityLine1 = ViewBindings.findChildViewById(rootView, id);
      if (humidityLine1 == null) {
        break missingId;
      }

      id = R.id.ic_wind;
      ImageView icWind = ViewBindings.findChildViewById(rootView, id);
      if (icWind == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.day_weather_view;
      DayWeatherView dayWeatherView = ViewBindings.findChildViewById(rootView, id);
      if (dayWeatherView == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.summary_text;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.cqi_view;
      CqiView cqiView = ViewBindings.findChildViewById(rootView, id);
      if (cqiView == null) {
        break missingId;
      }

      id = R.id.max_temp_text;
      TextView maxTempText = ViewBindings.findChildViewById(rootView, id);
      if (maxTempText == null) {
        break missingId;
      }

      id = R.id.temp_text;
      TextView tempText = ViewBindings.findChildViewById(rootView, id);
      if (tempText == null) {
        break missingId;
      }

      id = R.id.sun_time_text;
      TextView sunTimeText = ViewBindings.findChildViewById(rootView, id);
      if (sunTimeText == null) {
        break missingId;
      }

      id = R.id.moon_phase_divider;
      View moonPhaseDivider = ViewBindings.findChildViewById(rootView, id);
      if (moonPhaseDivider == null) {
        break missingId;
      }

      id = R.id.ll_moon_phase;
      LinearLayout llMoonPhase = ViewBindings.findChildViewById(rootView, id);
      if (llMoonPhase == null) {
        break missingId;
      }

      id = R.id.icon10;
      ImageView icon10 = ViewBindings.findChildViewById(rootView, id);
      if (icon10 == null) {
        break missingId;
      }

      id = R.id.range_text;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      return new FragmentHomeWeatherBinding((ConstraintLayout) rootView, act, adBottomLine, adBottomLine2, animations, bar, both, call, cardShare, cardVip, changeCity, clickText, container, curve, descNotification, detailTitleBar, e, earthView, event, hourlyTitleBar, iconTemp, inline, insets, instance, invalid, items, layoutAd, layoutAd2, list, llNotification, news, off, offset, paging, peak, recomputing, recyclerView, returning, set, slot, spannable, specific, sunView, swipeRefresh, switchNotification, t7, taps, text, tvAddWidgetTip, tvMoreNews, tvNotification, v, views, vipGuideView, vipLine, vipLineTop, weather, weatherAirPressure, weatherAlert, weatherDewPoint, weatherHumidity, weatherRainFall, weatherUltraviolet, weatherVisibility, weatherWarnning, weeklyTitleBar, head, alertText, weatherContent, imgSunriseSetSun, imgSunriseSetLine, scrollView, contentLayout, hourChart, tvLocation, tvCurTemp, tvCurTempUnit, actionChangeUnit, ivVip, tvRemainNoAdDuration, toolbar, visibilityText, windText, humidityText, icHumidity, tvHumidity, humidityLine, icFeelsLike, tvFeelsLike, humidityLine1, icWind, timeText, footerText, icon4, dayWeatherView, leftText, rightText, summaryText, titleText, subtitleText, cqiView, maxTempText, tempText, sunTimeText, moonPhaseDivider, llMoonPhase, icon10, rangeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
