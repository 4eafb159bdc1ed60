/*
 * Builds the RemoteViews for a large weather home-screen widget from locally stored weather data
 * for the current city. It first writes a refresh timestamp to MMKV, then reads the current
 * weather, the recent hourly list and the daily forecast from MMKVWeatherRepository. When current
 * weather is missing it returns the no-data panel early. Otherwise it fills the current
 * conditions, seven hourly slots and four daily rows, and makes a tap on the root view open the
 * main activity. The caller gets back a finished RemoteViews for the widget identified by
 * widgetId.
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
import app.location.CityLocator as LocationMgt
import math.RoundingUtils
import app.repository.MMKVWeatherRepository
import app.util.CountryNewsFilter

/**
 * widgetId is used both as an extra and as the request code of the refresh PendingIntent, so each
 * widget instance gets its own refresh intent.
 */
class BigWeatherWidgetLayout(
    private val appContext: Context,
    private val widgetId: Int
) {
    /**
     * Each call creates a new RemoteViews and returns one of two layouts: the no-data panel with a
     * refresh tap, or the full weather content with a tap that opens the app.
     */
    suspend fun build(): RemoteViews {
        val context = appContext
        // FLAG_IMMUTABLE is added only on API 31 and above, which requires a mutability flag; on
        // older versions 0 leaves only FLAG_UPDATE_CURRENT when the flags are OR-ed below.
        val flagImmutable =
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0
            else PendingIntent.FLAG_IMMUTABLE
        // The timestamp write is wrapped so a storage failure cannot stop the widget from being
        // built; the exception is turned into a string and discarded. The key ends with the class
        // name of BigWeatherMelteVan.
        try {
            // 记录更新时间
            MMKV.defaultMMKV().encode("last_up_desk_widget_time_" + BigWeatherMelteVan::class.java.name, System.currentTimeMillis())
        } catch (th: Exception) {
            th.toString()
        }
        val rv = RemoteViews(context.packageName, R.layout.view_big_weather_desk_widget)
        // Both lists are cast to ArrayList because the forecast list is later shortened in place
        // with removeAt.
        val weatherHour =
            MMKVWeatherRepository.getLocalRecentHours(LocationMgt.getCurrentCity()) as ArrayList<WeatherInfo>
        val forecast =
            MMKVWeatherRepository.getLocalForecast(LocationMgt.getCurrentCity()) as ArrayList<WeatherInfo>

        // The location name is set before the data check, so both the no-data panel and the full
        // content show it.
        rv.setTextViewText(R.id.tv_location, LocationMgt.getCurrentDisplayName())
        // 天气数据
        val weatherInfo = MMKVWeatherRepository.getLocalCurrentWeather(LocationMgt.getCurrentCity())
        // Without current weather only the no-data panel is shown. The hourly and daily rows are
        // not bound, and a tap asks MelteVanService to refresh instead of opening the app.
        if (weatherInfo == null) {
            rv.setViewVisibility(R.id.rl_content, View.GONE)
            rv.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            // Connectivity only chooses the message: connected shows the generic no-data icon and
            // text, offline shows the network-failure icon and text.
            if (CountryNewsFilter.isNetworkConnected(context)) {
                rv.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                rv.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            } else {
                rv.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                rv.setTextViewText(
                    R.id.tv_no_data,
                    context.getString(R.string.App_Comment_Failed_Network)
                )
            }
            val intent = Intent(context, MelteVanService::class.java)
            intent.action = "REFRESH_WIDGET"
            intent.putExtra("EXTRA_KEY_APP_WIDGET_ID", widgetId)
            intent.putExtra(
                "EXTRA_KEY_WIDGET_TYPE",
                6
            )
            // Using widgetId as the request code keeps the PendingIntents of different widgets
            // distinct, so FLAG_UPDATE_CURRENT does not overwrite another widget's extras.
            val pendingIntentNoData = PendingIntent.getService(
                context,
                widgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or flagImmutable
            )
            rv.setOnClickPendingIntent(R.id.rootView, pendingIntentNoData)
            return rv
        }
        // Both visibilities are set explicitly, so the result does not depend on the layout's
        // default visibility.
        rv.setViewVisibility(R.id.rl_content, View.VISIBLE)
        rv.setViewVisibility(R.id.ll_no_data, View.GONE)
        weatherInfo.let { info ->
            val icon = info.bigResId
            // The icon bitmap is requested at 104 by 105 dp, converted to pixels, as its default
            // size.
            val defaultWidth = HistoryTodayHelper.dpToPx(104f)
            val defaultHeight = HistoryTodayHelper.dpToPx(105f)
            val bitmap = NewsMelteVanHelper.loadWeatherIcon(
                context,
                icon,
                defaultWidth,
                defaultHeight
            )
            rv.setImageViewBitmap(R.id.iv_weather, bitmap)
            // When main is null, the temperature and range texts are not set and keep whatever the
            // layout holds.
            info.main?.let { main ->
                rv.setTextViewText(R.id.tv_cur_tem_value, main.tempDes)
                rv.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.unit)
                rv.setTextViewText(R.id.tv_tem_rang_value, main.rangTempDesOneUnit)
            }
            rv.setTextViewText(R.id.tv_weather_desc, info.weather?.getMainDesc(context) ?: "")
        }
        // Slots 0 to 6 map to ll_weather_1 to ll_weather_7. If fewer than seven hours are stored,
        // the remaining slots receive null; for example, with a size of 5, slots 5 and 6 get null.
        val size = weatherHour.size
        for (index in 0..6) {
            val weatherHour = if (index < size) weatherHour[index] else {
                null
            }
            when (index) {
                0 -> NewsMelteVanHelper.bindHourlyItem(context,
                    rv,
                    index,
                    weatherHour,
                    R.id.ll_weather_1,
                    R.id.tv_time_1,
                    R.id.iv_weather_icon_1,
                    R.id.tv_tem_1
                )

                1 -> NewsMelteVanHelper.bindHourlyItem(context,
                    rv,
                    index,
                    weatherHour,
                    R.id.ll_weather_2,
                    R.id.tv_time_2,
                    R.id.iv_weather_icon_2,
                    R.id.tv_tem_2
                )

                2 -> NewsMelteVanHelper.bindHourlyItem(context,
                    rv,
                    index,
                    weatherHour,
                    R.id.ll_weather_3,
                    R.id.tv_time_3,
                    R.id.iv_weather_icon_3,
                    R.id.tv_tem_3
                )

                3 -> NewsMelteVanHelper.bindHourlyItem(context,
                    rv,
                    index,
                    weatherHour,
                    R.id.ll_weather_4,
                    R.id.tv_time_4,
                    R.id.iv_weather_icon_4,
                    R.id.tv_tem_4
                )

                4 -> NewsMelteVanHelper.bindHourlyItem(context,
                    rv,
                    index,
                    weatherHour,
                    R.id.ll_weather_5,
                    R.id.tv_time_5,
                    R.id.iv_weather_icon_5,
                    R.id.tv_tem_5
                )

                5 -> NewsMelteVanHelper.bindHourlyItem(context,
                    rv,
                    index,
                    weatherHour,
                    R.id.ll_weather_6,
                    R.id.tv_time_6,
                    R.id.iv_weather_icon_6,
                    R.id.tv_tem_6
                )

                6 -> NewsMelteVanHelper.bindHourlyItem(context,
                    rv,
                    index,
                    weatherHour,
                    R.id.ll_weather_7,
                    R.id.tv_time_7,
                    R.id.iv_weather_icon_7,
                    R.id.tv_tem_7
                )
            }
        }

        // More than four forecast entries means the first one is dropped, so the rows start from
        // the next day and hasToday becomes false. For example, 7 entries become 6, and the rows
        // show original entries 1 to 4. With four or fewer entries, nothing is dropped and
        // hasToday stays true.
        var hasToday = true
        if ((forecast.size) > 4) { // 跳过今天的数据
            forecast.removeAt(0)
            hasToday = false
        }

        val size2 = forecast.size
        // maxTemp and minTemp span only the days that get a row. Both are seeded from index 0, so
        // their initial zeros never win. With highs 20, 24 and 22, maxTemp is 24; with lows 12, 9
        // and 11, minTemp is 9. An entry with a null main counts as 0, and an empty forecast
        // leaves both at 0.
        var maxTemp: Int = 0
        var minTemp: Int = 0
        for (index in 0..3) {
            if (index >= size2) {
                // 超出范围的不计算
                continue
            }
            val m = forecast[index]
            val tempMin = m.main?.let { RoundingUtils.round(it.tempMin) } ?: 0
            val tempMax = m.main?.let { RoundingUtils.round(it.tempMax) } ?: 0
            if (index == 0 || tempMax > maxTemp) {
                maxTemp = tempMax
            }
            if (index == 0 || tempMin < minTemp) {
                minTemp = tempMin
            }
        }

        // Every row receives the same maxTemp and minTemp, so each row is drawn against one shared
        // range. Rows past size2 get null.
        for (i in 0..3) {
            val forecastInfo = if (i < size2) forecast[i] else {
                // 超出范围的为 null
                null
            }
            when (i) {
                0 -> NewsMelteVanHelper.bindDailyItem(context,
                    rv,
                    i,
                    hasToday,
                    forecastInfo,
                    maxTemp,
                    minTemp,
                    R.id.tv_day_time_1,
                    R.id.iv_day_weather_icon_1,
                    R.id.tv_day_tem_min_1,
                    R.id.iv_day_tem_1,
                    R.id.tv_day_tem_max_1
                )

                1 -> NewsMelteVanHelper.bindDailyItem(context,
                    rv,
                    i,
                    hasToday,
                    forecastInfo,
                    maxTemp,
                    minTemp,
                    R.id.tv_day_time_2,
                    R.id.iv_day_weather_icon_2,
                    R.id.tv_day_tem_min_2,
                    R.id.iv_day_tem_2,
                    R.id.tv_day_tem_max_2
                )

                2 -> NewsMelteVanHelper.bindDailyItem(context,
                    rv,
                    i,
                    hasToday,
                    forecastInfo,
                    maxTemp,
                    minTemp,
                    R.id.tv_day_time_3,
                    R.id.iv_day_weather_icon_3,
                    R.id.tv_day_tem_min_3,
                    R.id.iv_day_tem_3,
                    R.id.tv_day_tem_max_3
                )

                3 -> NewsMelteVanHelper.bindDailyItem(context,
                    rv,
                    i,
                    hasToday,
                    forecastInfo,
                    maxTemp,
                    minTemp,
                    R.id.tv_day_time_4,
                    R.id.iv_day_weather_icon_4,
                    R.id.tv_day_tem_min_4,
                    R.id.iv_day_tem_4,
                    R.id.tv_day_tem_max_4
                )
            }
        }

        // The refresh branch has already returned, so the root view gets exactly one click
        // handler. Here it is the main activity with the fixed mainRequestCode.
        val mainIntent = NewsMelteVanHelper.buildMainClickIntent(context)
        val pendingIntentMain = PendingIntent.getActivity(
            context,
            NewsMelteVanHelper.mainRequestCode,
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or flagImmutable
        )
        rv.setOnClickPendingIntent(R.id.rootView, pendingIntentMain)
        return rv
    }
}
