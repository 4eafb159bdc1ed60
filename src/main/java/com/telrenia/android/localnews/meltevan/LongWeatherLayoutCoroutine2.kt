/*
 * Builds the home-screen view for a long weather widget from weather data cached locally for the
 * current city. It first stores the refresh time in MMKV. If no current weather is cached, it
 * shows a no-data panel, and tapping it asks MelteVanService to refresh. Otherwise it fills in the
 * current conditions and four forecast slots, and tapping opens the app. Only the forecast read is
 * moved to the IO dispatcher, and the returned views are not applied to any widget here.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.telrenia.android.localnews.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import app.dao.HistoryTodayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.location.CityLocator
import app.repository.MMKVWeatherRepository
import app.util.CountryNewsFilter

suspend fun LongWeatherLayoutCoroutine2(
    context: Context,
    appWidgetId: Int
): RemoteViews {
    //update refresh times
    val key = "last_up_desk_widget_time_" + LongWeatherMelteVan::class.java.name
    // The key joins a fixed prefix with the widget class name, so each widget type keeps its own
    // last-refresh timestamp.
    val currTimeStamp = System.currentTimeMillis()
    // If the timestamp write fails, the exception is caught so the widget is still built.
    try {
        MMKV.defaultMMKV().encode(key, currTimeStamp)
    } catch (e: Exception) {
        e.toString()
    }

    val remoteViews = RemoteViews(
        context.packageName,
        R.layout.view_long_weather_desk_widget
    )

    val hourList =
        MMKVWeatherRepository.getLocalRecentHours(CityLocator.getCurrentCity()) as ArrayList<WeatherInfo>
    // Only the current weather decides between the no-data panel and the content; the forecast has
    // no say in that choice.
    val weather = MMKVWeatherRepository.getLocalCurrentWeather(CityLocator.getCurrentCity())
    if (weather == null) {
        remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)

        // The no-data message tells apart being online with nothing cached from being offline.
        if (CountryNewsFilter.isNetworkConnected(context)) {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
            remoteViews.setTextViewText(
                R.id.tv_no_data,
                context.getString(R.string.App_NoData)
            )
        } else {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
            remoteViews.setTextViewText(
                R.id.tv_no_data,
                context.getString(R.string.App_Comment_Failed_Network)
            )
        }

        // The extras tell MelteVanService which widget instance to refresh and which widget type
        // it is (5 here, 13 for the check-in widget).
        val intent = Intent(context, MelteVanService::class.java).apply {
            action = "REFRESH_WIDGET"
            putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
            putExtra("EXTRA_KEY_WIDGET_TYPE", 5)
        }
        // Using appWidgetId as the request code keeps each instance's PendingIntent separate, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing one. FLAG_IMMUTABLE is added only
        // from Android 12 (S), where a mutability flag is required.
        val pendingIntent = PendingIntent.getService(
            context, appWidgetId, intent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)
        return remoteViews
    }

    remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
    remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)

    // The weather drawable is decoded to a bitmap sized 104 by 105 dp, converted to pixels.
    val resId = weather.bigResId
    val wBitmap = MelteVanHelper.loadBitmap(
        context,
        resId,
        HistoryTodayHelper.dpToPx(104f),
        HistoryTodayHelper.dpToPx(105f)
    )
    remoteViews.setImageViewBitmap(R.id.iv_weather, wBitmap)

    val main = weather.main
    // With no main block, the temperature views keep whatever the layout or an earlier update left
    // in them.
    if (main != null) {
        remoteViews.setTextViewText(R.id.tv_cur_tem_value, main.tempDes)
        remoteViews.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.getUnit())

        remoteViews.setTextViewText(R.id.tv_tem_rang_value, main.rangTempDesOneUnit)
    }

    // A missing weather description shows as empty text rather than stale text.
    remoteViews.setTextViewText(
        R.id.tv_weather_desc, weather.weather?.getMainDesc(context) ?: ""
    )

    // The cast to ArrayList is what allows removeAt below.
    val forecastList = withContext(Dispatchers.IO) {
        MMKVWeatherRepository.getLocalForecast(CityLocator.getCurrentCity()) as ArrayList<WeatherInfo>
    }

    // with more than four entries the first one is dropped
    val keptFirstItem: Boolean
    // With 6 entries, entry 0 is dropped, slots 0 to 3 show the original entries 1 to 4, and
    // keptFirstItem is false. With 3 entries nothing is dropped, keptFirstItem is true, and slot 3
    // gets null.
    if (forecastList.size > 4) {
        forecastList.removeAt(0)
        keptFirstItem = false
    } else {
        keptFirstItem = true
    }
    val nextHoursNum = 4

    // getOrNull hands null to bindWeatherItem for slots past the end of the list, and each index
    // maps to its own row of view ids.
    for (i in 0 until nextHoursNum) {
        val forecast = forecastList.getOrNull(i)
        when (i) {
            0 -> MelteVanHelper.bindWeatherItem(
                context,
                i,
                keptFirstItem,
                forecast,
                remoteViews,
                R.id.ll_weather_1,
                R.id.tv_time_1,
                R.id.iv_weather_icon_1,
                R.id.tv_tem_1
            )
            1 -> MelteVanHelper.bindWeatherItem(
                context,
                i,
                keptFirstItem,
                forecast,
                remoteViews,
                R.id.ll_weather_2,
                R.id.tv_time_2,
                R.id.iv_weather_icon_2,
                R.id.tv_tem_2
            )
            2 -> MelteVanHelper.bindWeatherItem(
                context,
                i,
                keptFirstItem,
                forecast,
                remoteViews,
                R.id.ll_weather_3,
                R.id.tv_time_3,
                R.id.iv_weather_icon_3,
                R.id.tv_tem_3
            )
            3 -> MelteVanHelper.bindWeatherItem(
                context,
                i,
                keptFirstItem,
                forecast,
                remoteViews,
                R.id.ll_weather_4,
                R.id.tv_time_4,
                R.id.iv_weather_icon_4,
                R.id.tv_tem_4
            )
        }
    }

    // When content is shown, tapping the root opens the app instead of requesting a refresh.
    val intent = MelteVanHelper.createOpenAppIntent(context)
    val pendingIntent = PendingIntent.getActivity(
        context, MelteVanHelper.openAppRequestCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
    )
    remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)

    return remoteViews
}
