package com.telrenia.android.localnews.ui.home.weather

import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.telrenia.android.localnews.weather.data.WeatherInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ad.control.AdController
import ad.control.AdListener2
import app.loadmore.BaseActivity
import app.location.CityLocator
import app.share.MultiActionLambda
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.view.decor.SectionDecoration
import app.weather.HourlyWeatherBannerListener
import app.weather.HourlyWeatherAdapter
import app.weather.WeatherDetailViewModel
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.weather.R as WeatherR
import com.telrenia.android.localnews.weather.widget.HourWeatherView
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import kotlin.jvm.internal.Ref
import ui.binding.WeatherScrollBinding

/**
 * Screen showing the hourly forecast for one city in a list with a banner ad. createBinding builds
 * the views by hand, and initViews logs a show event, sets up the list and asks the view model for
 * the weather. It also observes the hourly result and attaches a banner listener. The banner
 * follows the lifecycle: shown on resume, timers cancelled on pause, destroyed on destroy.
 * Pressing back shows an app-open ad and closes the screen only after that ad reports closed.
 */
class HourlyWeatherDetailActivity : BaseActivity<ViewBinding>() {

    companion object {
        /**
         * Read in initViews as the From value of the show event, so the value it holds at that
         * moment is what gets logged.
         */
        var clickEvent = "HourlyForecast_Click1"
    }

    /**
     * Created on the first access, which happens when initViews attaches it to the list.
     */
    val adapter by lazy {
        HourlyWeatherAdapter()
    }

    private val viewModel: WeatherDetailViewModel by viewModels()

    override fun onDestroy() {
        super.onDestroy()
        (binding as WeatherScrollBinding).adBanner.destroy()
    }

    override fun onPause() {
        super.onPause()
        (binding as WeatherScrollBinding).adBanner.cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        (binding as WeatherScrollBinding).adBanner.showBanner()
    }

    /**
     * Each required view is looked up in order, and the first missing one stops the chain. For
     * example, if banner_ad exists but content_layout does not, id still holds content_layout, and
     * the exception names that resource.
     */
    override fun createBinding(container: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_hourly_weather_detail, null, false)
        // Tracks the id of the child view being looked up, for the error message
        var id = R.id.banner_ad
        val adBanner = ViewBindings.findChildViewById<BannerAdContainer>(view, id)
        if (adBanner != null) {
            id = R.id.content_layout
            val contentLayout = ViewBindings.findChildViewById<ConsecutiveScrollerLayout>(view, id)
            if (contentLayout != null) {
                id = R.id.hour_chart
                val hourChart = ViewBindings.findChildViewById<HourWeatherView>(view, id)
                if (hourChart != null) {
                    id = R.id.recycler_view
                    val list = ViewBindings.findChildViewById<RecyclerView>(view, id)
                    if (list != null) {
                        // The root view is cast to ConstraintLayout, so the layout's root must be
                        // one or this throws ClassCastException.
                        return WeatherScrollBinding(view as ConstraintLayout, adBanner, contentLayout, hourChart, list)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        setToolbarTitle(getString(WeatherR.string.weather_Hour_Title))
        UpEventUtils.logEventWithPair("Weather_HourlyForecast_Show", "From", clickEvent)
        toolbarBinding.actionRightMainMenu.isVisible = false


        // Uses the city currently chosen on the home weather page, and falls back to the locator's
        // current city when none is set.
        val city = HomeWeatherFragment.currentCity ?: CityLocator.getCurrentCity()
        (binding as WeatherScrollBinding).list.run {
            this.layoutManager = LinearLayoutManager(this@HourlyWeatherDetailActivity)
            // Items are separated by a 6dp section decoration coloured c1_1.
            addItemDecoration(
                SectionDecoration(
                this@HourlyWeatherDetailActivity, 6.dpToPx().toInt(), ContextCompat.getColor(this@HourlyWeatherDetailActivity, UiR.color.c1_1)
            ))
            adapter = this@HourlyWeatherDetailActivity.adapter
        }

        // The request goes out before the observer is attached; the LiveData hands its latest
        // value to the observer once it is registered.
        viewModel.requestWeather(city.serviceCityId, city.cityNameAscii, city.lat, city.lng)
        viewModel.hourlyWeather.observe(this, Observer<List<WeatherInfo>>(MultiActionLambda(this, 2)::invoke))

        // Starts as false and is shared with the banner listener, which can read and change it
        // across callbacks.
        val flag = Ref.BooleanRef()
        (binding as WeatherScrollBinding).adBanner.setBannerShowListener(HourlyWeatherBannerListener(flag, this))
    }

    override fun initListeners() {
        // Enabled from the start, so this callback takes over every back press instead of the
        // default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdController.showAppOpenAd(this@HourlyWeatherDetailActivity,"Weather_HourlyForecast_Back", object : AdListener2 {
                    override fun onAdLoaded(ad: OptAdInfo?) {
                    }

                    override fun onAdShown() {
                    }

                    // The activity finishes only here, whatever adParam says, so leaving the
                    // screen depends on the ad controller calling onAdClosed.
                    override fun onAdClosed(adParam: Boolean) {
                        finish()
                    }

                    override fun onAdReward(ad: OptAdInfo?, code: Int) {
                    }

                    override fun onPaidEvent(adValue: Double, precisionType: Int) {
                    }
                })
            }
        })
    }

}
