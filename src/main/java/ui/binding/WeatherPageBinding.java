/*
 * Holds references to the views of the weather page under a ConstraintLayout root. The class only
 * stores what its constructor receives and returns root from getRoot. It finds nothing by id and
 * inflates nothing, so the caller must locate each view and pass it in exactly the parameter
 * order. The fields are layouts and cards, three custom weather widgets, many text views, eleven
 * numbered icons, three FrameLayouts, plain View separators, and six WeatherItem entries.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.telrenia.android.localnews.weather.widget.CqiView;
import com.telrenia.android.localnews.weather.widget.DayWeatherView;
import com.telrenia.android.localnews.weather.widget.HourWeatherView;
import com.telrenia.android.localnews.weather.widget.WeatherItem;
import com.telrenia.android.localnews.widget.VipGuideView;

/**
 * Binding for the full weather page. Each field is final and non-null and is set once in the
 * constructor. With 85 arguments, position alone links each parameter to its field.
 */
public final class WeatherPageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * container is a separate ConstraintLayout from root, and getRoot returns root, never
     * container.
     */
    @NonNull
    public final ConstraintLayout container;

    /**
     * topDivider and the other fields typed plain View, such as middleDivider, headerDivider and
     * humidityLine, accept any view. The compiler checks nothing about what is passed for them
     * beyond it being a View.
     */
    @NonNull
    public final View topDivider;

    @NonNull
    public final View middleDivider;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * currentCard and forecastCard are both CardView and adjacent in the constructor, so passing
     * them swapped compiles.
     */
    @NonNull
    public final CardView currentCard;

    @NonNull
    public final CardView forecastCard;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final View headerDivider;

    /**
     * scrollerLayout, scrollView and refreshLayout are three different containers: a
     * ConsecutiveScrollerLayout, a NestedScrollView and a SwipeRefreshLayout. Each is stored as
     * given, and the binding records no nesting between them.
     */
    @NonNull
    public final ConsecutiveScrollerLayout scrollerLayout;

    /**
     * cqiView, dayWeatherView and hourWeatherView each have their own custom type. Unlike the text
     * views, the compiler rejects them if they are passed in the wrong slot.
     */
    @NonNull
    public final CqiView cqiView;

    @NonNull
    public final DayWeatherView dayWeatherView;

    @NonNull
    public final TextView updateText;

    /**
     * airLayout and detailLayout are adjacent ConstraintLayout parameters, so a swap between them
     * compiles.
     */
    @NonNull
    public final ConstraintLayout airLayout;

    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final HourWeatherView hourWeatherView;

    @NonNull
    public final ConstraintLayout hourLayout;

    @NonNull
    public final View hourDivider;

    @NonNull
    public final View dayDivider;

    /**
     * icon1 to icon11 are eleven AppCompatImageView fields taken as one run of identical types.
     * Only position maps each argument to its number; the fifth argument of the run lands in
     * icon5.
     */
    @NonNull
    public final AppCompatImageView icon1;

    @NonNull
    public final AppCompatImageView icon2;

    @NonNull
    public final AppCompatImageView icon3;

    @NonNull
    public final AppCompatImageView icon4;

    @NonNull
    public final AppCompatImageView icon5;

    @NonNull
    public final AppCompatImageView icon6;

    @NonNull
    public final AppCompatImageView icon7;

    @NonNull
    public final AppCompatImageView icon8;

    @NonNull
    public final AppCompatImageView icon9;

    @NonNull
    public final AppCompatImageView icon10;

    @NonNull
    public final AppCompatImageView icon11;

    /**
     * adFrame, bannerFrame and weatherAdFrame are three distinct FrameLayouts. weatherAdFrame is
     * passed between firstItem and secondItem, not next to the other two.
     */
    @NonNull
    public final FrameLayout adFrame;

    @NonNull
    public final FrameLayout bannerFrame;

    @NonNull
    public final View sectionDivider;

    /**
     * listRecycler is stored without an adapter or layout manager, because the binding sets
     * nothing on any view.
     */
    @NonNull
    public final RecyclerView listRecycler;

    /**
     * leftLinear and rightLinear, and leftText and rightText, form two same-typed adjacent pairs,
     * so swapping left and right at a call site compiles.
     */
    @NonNull
    public final LinearLayout leftLinear;

    @NonNull
    public final LinearLayout rightLinear;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final View listDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * tempUnitText, maxTempText and tempText are consecutive TextView parameters, so their order
     * alone decides which view ends up in which field.
     */
    @NonNull
    public final TextView tempUnitText;

    @NonNull
    public final TextView maxTempText;

    @NonNull
    public final TextView tempText;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * toggleSwitch is stored as passed; the binding attaches no listener and sets no checked
     * state.
     */
    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final ConstraintLayout sunLayout;

    /**
     * sunText is an AppCompatTextView, while sunriseText, sunsetText and sunTimeText are plain
     * TextViews. All four are separate fields.
     */
    @NonNull
    public final AppCompatTextView sunText;

    /**
     * windText through timeText are fifteen TextView parameters in a row, the longest same-typed
     * run in this constructor. The matching fifteen assignments must stay in the same order.
     */
    @NonNull
    public final TextView windText;

    /**
     * humidityText and tvHumidity, and feelsLikeText and tvFeelsLike, are separate TextView
     * fields. Setting one of a pair leaves the other unchanged.
     */
    @NonNull
    public final TextView humidityText;

    @NonNull
    public final TextView pressureText;

    @NonNull
    public final TextView visibilityText;

    @NonNull
    public final TextView uvText;

    @NonNull
    public final TextView sunriseText;

    @NonNull
    public final TextView sunsetText;

    @NonNull
    public final TextView moonText;

    @NonNull
    public final TextView feelsLikeText;

    @NonNull
    public final TextView dewText;

    @NonNull
    public final TextView precipText;

    @NonNull
    public final TextView cloudText;

    @NonNull
    public final TextView gustText;

    @NonNull
    public final TextView rangeText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final VipGuideView vipGuide;

    @NonNull
    public final View extraDivider;

    @NonNull
    public final View sideDivider;

    /**
     * firstItem to sixthItem are six WeatherItem fields. weatherAdFrame sits between firstItem and
     * secondItem in the parameter list, so a caller counting WeatherItem arguments must skip that
     * FrameLayout after the first one.
     */
    @NonNull
    public final WeatherItem firstItem;

    @NonNull
    public final FrameLayout weatherAdFrame;

    @NonNull
    public final WeatherItem secondItem;

    @NonNull
    public final WeatherItem thirdItem;

    @NonNull
    public final WeatherItem fourthItem;

    @NonNull
    public final WeatherItem fifthItem;

    @NonNull
    public final WeatherItem sixthItem;

    @NonNull
    public final TextView alertText;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final TextView footerText;

    /**
     * icHumidity, icFeelsLike and icWind are AppCompatImageViews outside the icon1 to icon11 run.
     * The constructor takes them interleaved with tvHumidity, humidityLine, tvFeelsLike and
     * humidityLine1.
     */
    @NonNull
    public final AppCompatImageView icHumidity;

    @NonNull
    public final TextView tvHumidity;

    /**
     * humidityLine and humidityLine1 are two distinct View fields despite the shared stem.
     * humidityLine1 is taken after tvFeelsLike, not next to humidityLine.
     */
    @NonNull
    public final View humidityLine;

    @NonNull
    public final AppCompatImageView icFeelsLike;

    @NonNull
    public final TextView tvFeelsLike;

    @NonNull
    public final View humidityLine1;

    @NonNull
    public final AppCompatImageView icWind;

    @NonNull
    public final TextView sunTimeText;

    /**
     * llMoonPhase is a LinearLayout, separate from moonText, which is a TextView in the earlier
     * run of text parameters.
     */
    @NonNull
    public final LinearLayout llMoonPhase;

    @NonNull
    public final View moonPhaseDivider;

    public WeatherPageBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container, @NonNull View topDivider, @NonNull View middleDivider, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull CardView currentCard, @NonNull CardView forecastCard, @NonNull ConstraintLayout headerLayout, @NonNull View headerDivider, @NonNull ConsecutiveScrollerLayout scrollerLayout, @NonNull CqiView cqiView, @NonNull DayWeatherView dayWeatherView, @NonNull TextView updateText, @NonNull ConstraintLayout airLayout, @NonNull ConstraintLayout detailLayout, @NonNull HourWeatherView hourWeatherView, @NonNull ConstraintLayout hourLayout, @NonNull View hourDivider, @NonNull View dayDivider, @NonNull AppCompatImageView icon1, @NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3, @NonNull AppCompatImageView icon4, @NonNull AppCompatImageView icon5, @NonNull AppCompatImageView icon6, @NonNull AppCompatImageView icon7, @NonNull AppCompatImageView icon8, @NonNull AppCompatImageView icon9, @NonNull AppCompatImageView icon10, @NonNull AppCompatImageView icon11, @NonNull FrameLayout adFrame, @NonNull FrameLayout bannerFrame, @NonNull View sectionDivider, @NonNull RecyclerView listRecycler, @NonNull LinearLayout leftLinear, @NonNull LinearLayout rightLinear, @NonNull TextView leftText, @NonNull TextView rightText, @NonNull View listDivider, @NonNull View bottomDivider, @NonNull TextView summaryText, @NonNull NestedScrollView scrollView, @NonNull TextView tempUnitText, @NonNull TextView maxTempText, @NonNull TextView tempText, @NonNull SwipeRefreshLayout refreshLayout, @NonNull SwitchCompat toggleSwitch, @NonNull ConstraintLayout sunLayout, @NonNull AppCompatTextView sunText, @NonNull TextView windText, @NonNull TextView humidityText, @NonNull TextView pressureText, @NonNull TextView visibilityText, @NonNull TextView uvText, @NonNull TextView sunriseText, @NonNull TextView sunsetText, @NonNull TextView moonText, @NonNull TextView feelsLikeText, @NonNull TextView dewText, @NonNull TextView precipText, @NonNull TextView cloudText, @NonNull TextView gustText, @NonNull TextView rangeText, @NonNull TextView timeText, @NonNull VipGuideView vipGuide, @NonNull View extraDivider, @NonNull View sideDivider, @NonNull WeatherItem firstItem, @NonNull FrameLayout weatherAdFrame, @NonNull WeatherItem secondItem, @NonNull WeatherItem thirdItem, @NonNull WeatherItem fourthItem, @NonNull WeatherItem fifthItem, @NonNull WeatherItem sixthItem, @NonNull TextView alertText, @NonNull ConstraintLayout footerLayout, @NonNull TextView footerText, @NonNull AppCompatImageView icHumidity, @NonNull TextView tvHumidity, @NonNull View humidityLine, @NonNull AppCompatImageView icFeelsLike, @NonNull TextView tvFeelsLike, @NonNull View humidityLine1, @NonNull AppCompatImageView icWind, @NonNull TextView sunTimeText, @NonNull LinearLayout llMoonPhase, @NonNull View moonPhaseDivider) {
        // The assignments follow the parameter order one for one. Adding a view means adding its
        // field, parameter and assignment, and every caller's argument list must gain it at the
        // same position.
        this.root = root;
        this.container = container;
        this.topDivider = topDivider;
        this.middleDivider = middleDivider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.currentCard = currentCard;
        this.forecastCard = forecastCard;
        this.headerLayout = headerLayout;
        this.headerDivider = headerDivider;
        this.scrollerLayout = scrollerLayout;
        this.cqiView = cqiView;
        this.dayWeatherView = dayWeatherView;
        this.updateText = updateText;
        this.airLayout = airLayout;
        this.detailLayout = detailLayout;
        this.hourWeatherView = hourWeatherView;
        this.hourLayout = hourLayout;
        this.hourDivider = hourDivider;
        this.dayDivider = dayDivider;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.icon6 = icon6;
        this.icon7 = icon7;
        this.icon8 = icon8;
        this.icon9 = icon9;
        this.icon10 = icon10;
        this.icon11 = icon11;
        this.adFrame = adFrame;
        this.bannerFrame = bannerFrame;
        this.sectionDivider = sectionDivider;
        this.listRecycler = listRecycler;
        this.leftLinear = leftLinear;
        this.rightLinear = rightLinear;
        this.leftText = leftText;
        this.rightText = rightText;
        this.listDivider = listDivider;
        this.bottomDivider = bottomDivider;
        this.summaryText = summaryText;
        this.scrollView = scrollView;
        this.tempUnitText = tempUnitText;
        this.maxTempText = maxTempText;
        this.tempText = tempText;
        this.refreshLayout = refreshLayout;
        this.toggleSwitch = toggleSwitch;
        this.sunLayout = sunLayout;
        this.sunText = sunText;
        this.windText = windText;
        this.humidityText = humidityText;
        this.pressureText = pressureText;
        this.visibilityText = visibilityText;
        this.uvText = uvText;
        this.sunriseText = sunriseText;
        this.sunsetText = sunsetText;
        this.moonText = moonText;
        this.feelsLikeText = feelsLikeText;
        this.dewText = dewText;
        this.precipText = precipText;
        this.cloudText = cloudText;
        this.gustText = gustText;
        this.rangeText = rangeText;
        this.timeText = timeText;
        this.vipGuide = vipGuide;
        this.extraDivider = extraDivider;
        this.sideDivider = sideDivider;
        this.firstItem = firstItem;
        this.weatherAdFrame = weatherAdFrame;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.fifthItem = fifthItem;
        this.sixthItem = sixthItem;
        this.alertText = alertText;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.icHumidity = icHumidity;
        this.tvHumidity = tvHumidity;
        this.humidityLine = humidityLine;
        this.icFeelsLike = icFeelsLike;
        this.tvFeelsLike = tvFeelsLike;
        this.humidityLine1 = humidityLine1;
        this.icWind = icWind;
        this.sunTimeText = sunTimeText;
        this.llMoonPhase = llMoonPhase;
        this.moonPhaseDivider = moonPhaseDivider;
    }

    /**
     * Returns root, the outer ConstraintLayout, not container or any scroll view, so code that
     * attaches the page to a parent receives root.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }
}
