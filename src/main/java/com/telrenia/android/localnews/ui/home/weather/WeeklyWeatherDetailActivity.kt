/*
 * Shows a week-ahead forecast for the current city: a day chart, text for the minimum temperature
 * and for rainy days, a list of daily entries, and a banner ad. createBinding builds the binding
 * from the layout. initViews sets up the list, asks the view model for the city's weather and
 * observes its daily list. Each delivery refreshes the adapter and the chart together, then copies
 * values computed by the chart into the text views. The banner follows the activity lifecycle:
 * timers are cancelled on pause, the banner is shown on resume and it is destroyed on destroy.
 * Back presses go through an app-open ad before the screen finishes.
 */
package com.telrenia.android.localnews.ui.home.weather

import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ad.control.AdController
import ad.control.AdListener2
import app.loadmore.BaseActivity
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.weather.R as WeatherR
import com.telrenia.android.localnews.weather.widget.DayWeatherView
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import ui.binding.ScrollableDetailBinding
import app.view.decor.SectionDecoration
import app.location.CityLocator
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.weather.BannerPaddingListener
import app.weather.WeatherDetailViewModel
import app.weather.WeeklyWeatherAdapter

class WeeklyWeatherDetailActivity : BaseActivity<ViewBinding>() {

    val forecastAdapter by lazy { WeeklyWeatherAdapter() }

    /**
     * viewModels scopes the view model to this activity, so it survives configuration changes and
     * a requested result is kept.
     */
    val viewModel by viewModels<WeatherDetailViewModel>()

    companion object {
        /** Read by the factories that build this screen's parts (see ProviderSupplier). */
        const val CLASS_FLAGS = 0
    }

    /**
     * Paired with onResume: the banner runs only while the screen is in front.
     */
    override fun onPause() {
        super.onPause()
        (binding as ScrollableDetailBinding).bannerAd.cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        (binding as ScrollableDetailBinding).bannerAd.showBanner()
    }

    /**
     * The binding is still held after super.onDestroy, so the banner can be released here.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding as ScrollableDetailBinding).bannerAd.destroy()
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        // The layout is inflated with a null parent, so the parent argument is ignored and the
        // root's layout params are not resolved against a parent.
        val view = layoutInflater.inflate(R.layout.activity_weekly_weather_detail, null, false)
        // id always holds the last id looked up, so the exception at the end names the first view
        // that was missing.
        var id = R.id.banner_ad
        val bannerAd = ViewBindings.findChildViewById<BannerAdContainer>(view, id)
        if (bannerAd != null) {
            id = R.id.content_layout
            val contentLayout = ViewBindings.findChildViewById<ConsecutiveScrollerLayout>(view, id)
            if (contentLayout != null) {
                id = R.id.day_chart
                val dayChart = ViewBindings.findChildViewById<DayWeatherView>(view, id)
                if (dayChart != null) {
                    id = R.id.ic_min_tmp
                    // ic_min_tmp, ic_precipitation and precipitation are only checked for presence
                    // and are not passed to the binding, but their absence still throws.
                    if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                        id = R.id.ic_precipitation
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) != null) {
                            id = R.id.min_temp
                            val minTemp = ViewBindings.findChildViewById<TextView>(view, id)
                            if (minTemp != null) {
                                id = R.id.min_temp_date
                                val minTempDate = ViewBindings.findChildViewById<TextView>(view, id)
                                if (minTempDate != null) {
                                    id = R.id.precipitation
                                    if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                        id = R.id.rain_day
                                        val rainDay = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (rainDay != null) {
                                            id = R.id.recycler_view
                                            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                            if (recyclerView != null) {
                                                return ScrollableDetailBinding(
                                                    view as ConstraintLayout,
                                                    bannerAd,
                                                    contentLayout,
                                                    dayChart,
                                                    minTemp,
                                                    minTempDate,
                                                    rainDay,
                                                    recyclerView
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(id)
        )
    }

    override fun initViews() {
        setToolbarTitle(getString(WeatherR.string.weather_Day_Title))
        // Logged on each call to initViews, with From set to WeeklyForecast_Click.
        UpEventUtils.logEventWithPair(
            "Weather_WeeklyForecast_Show",
            "From",
            "WeeklyForecast_Click"
        )
        toolbarBinding.actionRightMainMenu.isVisible = false
        // The city is resolved once here; a later change of city does not trigger a new request on
        // this screen.
        val city = HomeWeatherFragment.currentCity ?: CityLocator.getCurrentCity()
        (binding as ScrollableDetailBinding).recyclerView.apply {
            layoutManager = LinearLayoutManager(
                this@WeeklyWeatherDetailActivity,
                LinearLayoutManager.VERTICAL,
                false
            )
            addItemDecoration(
                SectionDecoration(
                    this@WeeklyWeatherDetailActivity,
                    6.dpToPx().toInt(),
                    ContextCompat.getColor(this@WeeklyWeatherDetailActivity, UiR.color.c1_1)
                )
            )
            adapter = forecastAdapter
        }

        // The request is made before observing, which loses nothing: observe delivers the latest
        // value once this activity is active.
        viewModel.requestWeather(city.serviceCityId, city.cityNameAscii, city.lat, city.lng)
        // The observer is tied to this activity's lifecycle and runs on the main thread, so
        // adapter and view updates happen there.
        viewModel.dailyWeather.observe(this) { list ->
            forecastAdapter.weatherItems = list
            // The whole list is redrawn on every delivery.
            forecastAdapter.notifyDataSetChanged()
            // The day chart, then the texts that read what its bindData computes.
            (binding as ScrollableDetailBinding).run {
                dayWeatherView.bindData(list)
                text1.text = dayWeatherView.minTemp
                // mMinTempDate fills the placeholder in Weather_Seven_Min; its value is whatever
                // bindData last computed.
                text2.text = getString(R.string.Weather_Seven_Min, dayWeatherView.mMinTempDate)
                // rainDays is converted to a string before it is passed as the format argument of
                // Weather_Rain_Day.
                text3.text = getString(R.string.Weather_Rain_Day, dayWeatherView.rainDays.toString())
            }
        }
        // A new BooleanRef is created on each call to initViews and handed to
        // BannerPaddingListener along with the activity; nothing else in this class reads it.
        val run = kotlin.jvm.internal.Ref.BooleanRef()
        (binding as ScrollableDetailBinding).bannerAd.setBannerShowListener(BannerPaddingListener(run, this))
    }

    override fun initListeners() {
        // The callback is enabled from the start, so it takes every back press, and the screen
        // closes only through finish in onAdFinish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdController.showAppOpenAd(
                    this@WeeklyWeatherDetailActivity,
                    "Weather_WeeklyForecast_Back",
                    object : AdListener2 {
                        override fun onAdReward(info: OptAdInfo?, amount: Int) {}

                        override fun onAdShow(info: OptAdInfo?) {}

                        override fun onAdClose() {}

                        override fun onAdRevenue(revenue: Double, precision: Int) {}

                        // finish runs whether or not an ad was shown.
                        override fun onAdFinish(showAd: Boolean) {
                            finish()
                        }
                    })
            }
        })

    }

}
