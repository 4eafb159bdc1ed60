/*
 * Shows the weather alerts for one city as a list. createBinding inflates the layout and wraps its
 * RecyclerView in a binding. initViews attaches the adapter and a section decoration.
 * initListeners loads alerts from the repository on the IO dispatcher and hands them to the
 * adapter on the main thread. The city comes from HomeWeatherFragment.currentCity, falling back to
 * CityLocator, both when loading and when binding each row. Back presses go through an app-open
 * ad, and the screen finishes when the ad flow reports it is done.
 */
package com.telrenia.android.localnews.ui.home.weather

import androidx.viewbinding.ViewBindings
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import ad.control.AdController
import ad.control.AdListener2
import app.loadmore.BaseActivity
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.weather.data.WeatherAlert
import com.jalvator.ads.optAdApi.bean.OptAdInfo
import ui.binding.LinearThreeTextBinding
import ui.binding.RecyclerLayoutBinding
import time.DateFormatCache
import app.view.decor.SectionDecoration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.location.CityLocator
import app.repository.MMKVWeatherRepository
import app.util5.dpToPx
import java.text.SimpleDateFormat
import java.util.Date

class WeatherAlertDetailActivity : BaseActivity<ViewBinding>() {

    val alertAdapter by lazy { AlertAdapter() }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_weather_alert_detail, parent, false)
        // findChildViewById returns null when the layout lacks the id, so a layout mismatch fails
        // here, at creation, with the resource name in the message.
        val listView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.list_view)
            )
        // The root is cast to ConstraintLayout, so a layout with a different root type throws
        // ClassCastException here.
        return RecyclerLayoutBinding(view as ConstraintLayout, listView)
    }

    override fun initViews() {
        setToolbarTitle(this@WeatherAlertDetailActivity.getString(R.string.App_BadWeather_Push_Title))
        toolbarBinding.actionRightMainMenu.isVisible = false
        // The cast holds only because createBinding returns a RecyclerLayoutBinding.
        val binding = binding as RecyclerLayoutBinding
        binding.recyclerView.adapter = alertAdapter
        binding.recyclerView.addItemDecoration(
            SectionDecoration(
                this,
                8.dpToPx().toInt(),
                ContextCompat.getColor(this, UiR.color.c3)
            )
        )
    }

    override fun initListeners() {
        // The repository read runs off the main thread; lifecycleScope cancels it if the activity
        // is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            val list = MMKVWeatherRepository.getWeatherAlerts(
                HomeWeatherFragment.currentCity ?: CityLocator.getCurrentCity(),
                1
            )
            // The adapter's list is changed only on the main thread, so the RecyclerView never
            // sees the list change without a matching notify call.
            withContext(Dispatchers.Main) {
                alertAdapter.alerts.let {
                    // The list is replaced in place because alerts is a val; an empty result
                    // leaves the screen with no rows.
                    it.clear()
                    it.addAll(list)
                    alertAdapter.notifyDataSetChanged()
                }
            }
        }

        // The callback is enabled from the start, so it takes every back press, and default back
        // handling does not run; the screen closes only through finish in onAdFinish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AdController.showAppOpenAd(
                    this@WeatherAlertDetailActivity,
                    "Weather_BadWeather_Back",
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

    inner class AlertViewHolder(val binding: LinearThreeTextBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class AlertAdapter : RecyclerView.Adapter<AlertViewHolder>() {
        /**
         * Filled by initListeners and read by getItemCount and onBindViewHolder.
         */
        val alerts = mutableListOf<WeatherAlert>()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
            val view = layoutInflater.inflate(R.layout.item_alert_detail, parent, false)
            // id always holds the last id looked up, so the exception at the end names the first
            // view that was missing.
            var id = R.id.tv_desc
            val tvDesc = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
            if (tvDesc != null) {
                id = R.id.tv_location
                val tvLocation = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvLocation != null) {
                    id = R.id.tv_time
                    val tvTime = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvTime != null) {
                        return AlertViewHolder(
                            LinearThreeTextBinding(view as LinearLayout, tvDesc, tvLocation, tvTime)
                        )
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }

        override fun getItemCount(): Int {
            return alerts.size
        }

        override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
            val weatherAlert = alerts[position]
            // The location text is the same city on every row; it is not taken from the alert.
            val city = HomeWeatherFragment.currentCity ?: CityLocator.getCurrentCity()
            holder.binding.run {
                textSecond.text = city.displayCityName
                // Formatters are cached per thread and per pattern
                val formats = DateFormatCache.formatMap.get()
                // Pattern: month without padding, two-digit day, four-digit year, 12-hour hour and
                // an AM/PM marker, in the default locale and time zone.
                var dateFormat = formats["M/dd/yyyy h:mm a"]
                if (dateFormat == null) {
                    dateFormat = SimpleDateFormat("M/dd/yyyy h:mm a")
                    formats["M/dd/yyyy h:mm a"] = dateFormat
                }
                // The Date constructor treats updateTime as milliseconds since the epoch.
                textThird.text = dateFormat.format(Date(weatherAlert.updateTime))
                textFirst.text = weatherAlert.desc
            }
        }
    }

    companion object

}
