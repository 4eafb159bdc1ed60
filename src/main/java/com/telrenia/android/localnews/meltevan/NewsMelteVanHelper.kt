package com.telrenia.android.localnews.meltevan

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.widget.DayWeatherBarBitmap
import app.widget.LazySupplier
import app.dao.HistoryTodayHelper
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.weather.data.WeatherInfo
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.runBlocking
import math.RoundingUtils

/**
 * The news and weather widgets' helper: keeps the hot news the news widgets show (and the ids
 * already shown), binds the hourly and daily weather rows, and redraws the widgets of a kind.
 */
class NewsMelteVanHelper {

    fun getSafetyMapInfo(continuation: Any?): Any? {
        MelteVanHelper.checkForUpWidget(BigSafetyMapMelteVan::class.java, true, false)
        MelteVanHelper.checkForUpWidget(MinSafetyMapMelteVan::class.java, true, false)
        return Unit
    }

    /** Redraws the widgets of widgetClass, or every widget when it is null. */
    fun upDataMelteVan(widgetClass: Class<*>?, continuation: Any?): Any? {
        val classes = widgetClass?.let { listOf(it) } ?: MelteVanHelper.WidgetType.entries.map { it.provider }
        classes.forEach { MelteVanHelper.checkForUpWidget(it, true, false) }
        return Unit
    }

    fun sendUpMelteVan(widgetClass: Class<*>?, force: Boolean, timed: Boolean, continuation: Any?): Any? {
        val classes = widgetClass?.let { listOf(it) } ?: MelteVanHelper.WidgetType.entries.map { it.provider }
        classes.forEach { MelteVanHelper.checkForUpWidget(it, force, timed) }
        return Unit
    }

    fun setDayWeatherView(
        context: Context?, rv: RemoteViews?, index: Int, hasToday: Boolean, info: WeatherInfo?,
        maxTemp: Int, minTemp: Int, timeId: Int, iconId: Int, minId: Int, barId: Int, maxId: Int,
        continuation: Any?,
    ): Any? {
        if (context == null || rv == null) return Unit
        runBlocking { bindDailyItem(context, rv, index, hasToday, info, maxTemp, minTemp, timeId, iconId, minId, barId, maxId) }
        return Unit
    }

    fun refreshCheckInWidget(continuation: Any?): Any? {
        MelteVanHelper.checkForUpWidget(MinCheckInMelteVan::class.java, true, false)
        return Unit
    }

    fun refreshRewardsCenterWidgets(continuation: Any?): Any? {
        MelteVanHelper.checkForUpWidget(BigRewardsCenterMelteVan::class.java, true, false)
        MelteVanHelper.checkForUpWidget(MinRewardsCenterMelteVan::class.java, true, false)
        return Unit
    }

    companion object {
        /** The hot news last loaded for the news widgets. */
        val cachedNews = CopyOnWriteArrayList<News>()

        val mainRequestCode: Int = MelteVanHelper.openAppRequestCode()

        private val idCache: MelteVanHelper.NewsIdCache by lazy { LazySupplier(0).invoke() as MelteVanHelper.NewsIdCache }

        /** The stored ids: candidates (shownIds) and those a widget showed lately (excludedIds). */
        fun newsIdCache(): MelteVanHelper.NewsIdCache = idCache

        /** Loads the hot news; its ids become the candidates of the news widgets. */
        suspend fun loadTopList() {
            val list = try {
                FeatureManager.runWithRetry(ClientHolder) {
                    it.getHotNewsList(hashMapOf<String, Any>("token" to "", "scene" to 0))
                }.data?.data?.list ?: emptyList()
            } catch (e: Throwable) {
                e.printStackTrace()
                emptyList()
            }
            if (list.isEmpty()) return
            cachedNews.clear()
            cachedNews.addAll(list)
            val cache = newsIdCache()
            synchronized(cache.lock) {
                cache.shownIds.clear()
                cache.shownIds.addAll(list.map { it.newsId })
            }
            cache.save()
        }

        fun loadTopListFromNet(helper: NewsMelteVanHelper, continuation: Any?): Any? {
            runBlocking { loadTopList() }
            return Unit
        }

        suspend fun waitForNewsRefresh() = loadTopList()

        fun buildMainClickIntent(context: Context): Intent = MelteVanHelper.createMainIntent(context)

        fun loadWeatherIcon(context: Context, resId: Int, width: Int, height: Int): Bitmap? =
            MelteVanHelper.loadBitmap(context, resId, width, height)

        /** Hour row index: hidden without info; else its hour, icon and temperature. */
        fun bindHourlyItem(
            context: Context, rv: RemoteViews, index: Int, info: WeatherInfo?,
            itemId: Int, timeId: Int, iconId: Int, tempId: Int,
        ) {
            if (info == null) {
                rv.setViewVisibility(itemId, View.GONE)
                return
            }
            rv.setViewVisibility(itemId, View.VISIBLE)
            rv.setTextViewText(timeId, info.hourForPush)
            rv.setImageViewResource(iconId, info.resId)
            rv.setTextViewText(tempId, info.main?.tempDes ?: "")
        }

        /**
         * Day row index: its weekday (today for the first row when hasToday), icon, lowest and
         * highest temperature, and a bar placed between minTemp and maxTemp of all rows.
         */
        suspend fun bindDailyItem(
            context: Context, rv: RemoteViews, index: Int, hasToday: Boolean, info: WeatherInfo?,
            maxTemp: Int, minTemp: Int, timeId: Int, iconId: Int, minId: Int, barId: Int, maxId: Int,
        ) {
            if (info == null) return
            val day = if (index == 0 && hasToday) context.getString(com.telrenia.android.localnews.R.string.Weather_Date_Today)
                else info.showWeekDayResId.takeIf { it != 0 }?.let { context.getString(it) } ?: info.currentDate
            rv.setTextViewText(timeId, day)
            rv.setImageViewResource(iconId, info.resId)
            rv.setTextViewText(minId, info.main?.minTempDes ?: "")
            rv.setTextViewText(maxId, info.main?.maxTempDes ?: "")
            val barWidthPx = HistoryTodayHelper.dpToPx(80f).toFloat()
            val range = (maxTemp - minTemp).takeIf { it > 0 } ?: 1
            val low = info.main?.let { RoundingUtils.round(it.tempMin) } ?: minTemp
            val high = info.main?.let { RoundingUtils.round(it.tempMax) } ?: maxTemp
            val start = barWidthPx * (low - minTemp) / range
            val width = barWidthPx * (high - low).coerceAtLeast(0) / range
            rv.setImageViewBitmap(barId, DayWeatherBarBitmap(start, width).invoke())
        }
    }
}
