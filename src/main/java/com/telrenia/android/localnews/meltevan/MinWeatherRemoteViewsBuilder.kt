/*
 * Builds the RemoteViews for the small weather home screen widget from the locally stored current
 * weather of the located city. After recording an update timestamp in MMKV, it shows either the
 * weather icon, temperature and description with a tap that opens the main intent, or a no-data
 * panel whose tap asks MelteVanService to refresh this widget. Apart from the timestamp write,
 * nothing here catches exceptions, so failures reach the caller.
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
import com.tencent.mmkv.MMKV
import app.dao.HistoryTodayHelper
import app.location.CityLocator
import app.network.isNetworkConnected
import app.repository.MMKVWeatherRepository

suspend fun minWeatherRemoteViewsBuilder(
    context: Context, appWidgetId: Int
): RemoteViews {
    val simpleName = MinWeatherMelteVan::class.java.name
    try {
        // The key ends in the class's full name; a storage failure is ignored so building
        // continues.
        MMKV.defaultMMKV().encode("last_up_desk_widget_time_" + simpleName, System.currentTimeMillis())
    } catch (e: Exception) {
        e.toString()
    }
    val melteVanBaseView =
        RemoteViews(context.packageName, R.layout.view_min_weather_desk_widget)

    MMKVWeatherRepository.getWeatherDetailForCity(CityLocator.getCurrentCity(), "Local")
    val info = MMKVWeatherRepository.getLocalCurrentWeather(
        CityLocator.getCurrentCity()
    )
    // A null result selects the no-data panel; the network check only picks which icon and message
    // it shows.
    if (info == null) {
        melteVanBaseView.setViewVisibility(R.id.rl_content, View.GONE)
        melteVanBaseView.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
        if (isNetworkConnected(context)) {
            melteVanBaseView.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
            melteVanBaseView.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
        } else {
            melteVanBaseView.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
            melteVanBaseView.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
        }

        val refreshIntent = Intent(context, MelteVanService::class.java).apply {
            action = "REFRESH_WIDGET"
            putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
            putExtra("EXTRA_KEY_WIDGET_TYPE", 4)
        }
        // The request code is the widget id, so each instance keeps its own refresh PendingIntent
        // with its own id and widget type 4 extras.
        val refreshPendingIntent = PendingIntent.getService(
            context, appWidgetId, refreshIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else 0
        )
        melteVanBaseView.setOnClickPendingIntent(R.id.rootView, refreshPendingIntent)
    } else {
        melteVanBaseView.setViewVisibility(R.id.rl_content, View.VISIBLE)
        melteVanBaseView.setViewVisibility(R.id.ll_no_data, View.GONE)

        val currentWeatherBigResId = info.bigResId
        // The icon is decoded at 81 by 95 dp, converted to pixels.
        val weatherIconWidth = HistoryTodayHelper.dpToPx(81f)
        val weatherIconHeight = HistoryTodayHelper.dpToPx(95f)
        val currentWeatherIconBitmap = MelteVanHelper.loadBitmap(context, currentWeatherBigResId, weatherIconWidth, weatherIconHeight)
        melteVanBaseView.setImageViewBitmap(R.id.iv_weather, currentWeatherIconBitmap)

        val main = info.main

        // Without main, the temperature views keep the layout's own text.
        if (main != null) {
            melteVanBaseView.setTextViewText(R.id.tv_cur_tem_value, main.tempDes)
            melteVanBaseView.setTextViewText(R.id.tv_cur_tem_unit, WeatherConst.unit)
            melteVanBaseView.setTextViewText(R.id.tv_tem_rang_value, main.rangTempDesOneUnit)
        }

        melteVanBaseView.setTextViewText(R.id.tv_weather_desc, info.weather?.getMainDesc(context) ?: "")

        val openUrlIntent = MelteVanHelper.createMainIntent(context)
        // Unlike the refresh intent, this one takes its request code from
        // MelteVanHelper.requestCode(); FLAG_IMMUTABLE is added on Android 12 and later, which
        // require a mutability flag.
        val openPendingIntent = PendingIntent.getActivity(
            context,
            MelteVanHelper.requestCode(),
            openUrlIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else 0
        )
        melteVanBaseView.setOnClickPendingIntent(R.id.rootView, openPendingIntent)
    }

    return melteVanBaseView
}
