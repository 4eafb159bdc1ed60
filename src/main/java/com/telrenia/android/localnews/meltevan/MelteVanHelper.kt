package com.telrenia.android.localnews.meltevan

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import android.view.View
import android.widget.RemoteViews
import app.analytics.FeatureManager
import app.chat.ClientHolder
import app.util.JsonUtil
import app.widget.SafetyMapInfoRequest
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.BaseResponse
import com.telrenia.android.localnews.network.rsp.QueryCityReportResp
import com.telrenia.android.localnews.weather.data.WeatherInfo
import app.util5.ImageUtils
import com.tencent.mmkv.MMKV
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.receiver.AppWidgetConfiguredReceiver
import com.telrenia.android.localnews.ui.meltevan.MelteVanGuidActivity
import com.telrenia.android.localnews.ui.meltevan.MelteVanQuickAddActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * Adds the home-screen widgets (pinned where the launcher allows it, else through the guide
 * screen), tells whether any is on the home screen, and hands out request codes for their
 * pending intents.
 */
object MelteVanHelper {

    /** Where an add request came from; label is what the events log. */
    enum class WidgetSource {
        Me, CrimeMap, GoogleTrend, NewsDetail, RewardsCenter, Task, TopNews, Weather, WidgetPopNews;

        val label: String
            get() = name
    }

    /** One widget of the quick-add screen and its provider. */
    enum class WidgetType(val provider: Class<out AppWidgetProvider>) {
        BIG_TRENDS(BigGoogleTrendsMelteVan::class.java),
        BIG_SAFETY_MAP(BigSafetyMapMelteVan::class.java),
        MIN_TRENDS(MinGoogleTrendsMelteVan::class.java),
        MIN_SAFETY_MAP(MinSafetyMapMelteVan::class.java),
        MIN_NEWS(MinNewsMelteVan::class.java),
        MIN_WEATHER(MinWeatherMelteVan::class.java),
        LONG_NEWS(LongNewsMelteVan::class.java),
        LONG_WEATHER(LongWeatherMelteVan::class.java),
        BIG_REWARDS_CENTER(BigRewardsCenterMelteVan::class.java),
        MIN_REWARDS_CENTER(MinRewardsCenterMelteVan::class.java),
        MIN_CHECK_IN(MinCheckInMelteVan::class.java),
    }

    /**
     * News ids the news widgets have shown, stored as JSON; a stored cache of another version is
     * dropped.
     */
    class NewsIdCache(
        var version: Int = 10100001,
        var newsIds: MutableList<Long> = mutableListOf(),
        var excludedIds: LinkedHashSet<Long> = LinkedHashSet(),
    ) {
        /** The widgets' candidate ids (the hot news last loaded). */
        val shownIds: MutableList<Long>
            get() = newsIds

        @Transient
        val lock = Any()

        fun save() {
            try {
                MMKV.defaultMMKV().encode("key_news_desk_widget_cache_info", JsonUtil.toJson(this))
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    /** Every provider class of the app. */
    private val providers: List<Class<out AppWidgetProvider>> =
        WidgetType.entries.map { it.provider } + listOf(
            BigNewsMelteVanProvider::class.java,
            BigWeatherMelteVan::class.java,
            LongNewsMelteVanUpdater::class.java,
        )

    private val requestCodes = AtomicInteger(0)

    val instance: MelteVanHelper
        get() = this

    /** A new request code, so pending intents of different widget items don't replace each other. */
    fun requestCode(): Int = requestCodes.incrementAndGet()

    fun nextRequestCode(): Int = requestCode()

    fun getRequestCode(): Int = requestCode()

    fun openAppRequestCode(): Int = requestCode()

    /** True when the launcher lets the app pin a widget itself. */
    fun isSupportWidget(context: Context = NewsApplication.getInstance()): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            AppWidgetManager.getInstance(context).isRequestPinAppWidgetSupported

    /** True when at least one of the app's widgets is on the home screen. */
    fun isWidgetAdded(context: Context = NewsApplication.getInstance()): Boolean =
        providers.any { widgetIds(context, it).isNotEmpty() }

    /** True when a news widget (small, long or big) is on the home screen. */
    fun hasNewsWidget(context: Context = NewsApplication.getInstance()): Boolean =
        listOf(MinNewsMelteVan::class.java, LongNewsMelteVan::class.java, BigNewsMelteVanProvider::class.java)
            .any { widgetIds(context, it).isNotEmpty() }

    private fun widgetIds(context: Context, cls: Class<*>): IntArray =
        AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, cls)) ?: IntArray(0)

    /**
     * Asks the launcher to pin a widget of cls; the launcher's answer reaches
     * AppWidgetConfiguredReceiver, which posts an AddWidgetEvent. Returns false when pinning is
     * not supported.
     */
    fun requestPinWidget(activity: Activity, cls: Class<*>, source: WidgetSource): Boolean {
        if (!isSupportWidget(activity)) return false
        val callback = Intent(activity, AppWidgetConfiguredReceiver::class.java)
            .setAction(AppWidgetConfiguredReceiver.expectedAction)
            .putExtra(AppWidgetConfiguredReceiver.extraClassName, cls.name)
            .putExtra("EX_KEY_FROM", source.name)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0
        val success = PendingIntent.getBroadcast(activity, requestCode(), callback, flags)
        return AppWidgetManager.getInstance(activity)
            .requestPinAppWidget(ComponentName(activity, cls), null, success)
    }

    fun requestPinWidget(activity: Activity, type: WidgetType): Boolean =
        requestPinWidget(activity, type.provider, WidgetSource.Me)

    /** Pins the widget where possible, else opens the guide that shows how to add it by hand. */
    fun addWidget(activity: Activity, cls: Class<*>, source: WidgetSource) {
        if (!requestPinWidget(activity, cls, source)) {
            activity.startActivity(MelteVanGuidActivity.Launcher.createIntent(activity, source))
        }
    }

    /** With no widget named, opens the quick-add screen, where the user picks one. */
    fun addWidget(activity: Activity, source: WidgetSource = WidgetSource.Me) {
        activity.startActivity(MelteVanQuickAddActivity.createIntent(activity, source))
    }

    /**
     * Redraws every widget of cls on the home screen; with none there, nothing is sent. force and
     * timed are kept for the callers' sake: every call redraws.
     */
    fun checkForUpWidget(cls: Class<*>, force: Boolean, timed: Boolean) {
        val context = NewsApplication.getInstance()
        val ids = widgetIds(context, cls)
        if (ids.isEmpty()) return
        val intent = Intent(context, cls)
            .setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        context.sendBroadcast(intent)
    }

    /** Opens a news item through the splash screen; without news, the hot news list. */
    fun newsIntent(context: Context, news: News?): Intent =
        Intent(context, SplashActivity::class.java).also {
            it.putExtra("intent_param_from", 100017)
            if (news != null) {
                it.putExtra("news_id", news.newsId)
                it.putExtra("link_url", news.linkUrl)
                it.putExtra("copyrighted", news.copyrighted)
            }
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    /** The news cover (its image, else its first cover) at width x height with rounded corners. */
    suspend fun loadBitmap(context: Context, news: News, width: Int, height: Int, radius: Float): Bitmap? =
        ImageUtils.loadBitmap(
            width, height, radius.toInt(), context,
            news.imgUrl.ifBlank { news.coverList.firstOrNull() ?: "" }
        )

    /** A drawable resource drawn into a width x height bitmap; null when it can't be read. */
    fun loadBitmap(context: Context, resId: Int, width: Int, height: Int): Bitmap? =
        try {
            ContextCompat.getDrawable(context, resId)?.toBitmap(width, height)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    /** The add-widget tip was shown (once a session). */
    var hasShownAddTip: Boolean = false

    val widgetAdded: Boolean
        get() = isWidgetAdded()

    /** The last safety-map report that queryCityReport loaded; null before any. */
    var safetyMapMelteVanReport: QueryCityReportResp? = null

    /** The current city's crime report of this and last week, kept in safetyMapMelteVanReport. */
    suspend fun queryCityReport(): QueryCityReportResp? {
        val report = try {
            @Suppress("UNCHECKED_CAST")
            FeatureManager.runWithRetry(ClientHolder) {
                SafetyMapInfoRequest(it).invoke() as BaseResponse<QueryCityReportResp>?
            }.data?.data
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (report != null) safetyMapMelteVanReport = report
        return report
    }

    /** count news for a news widget: hot news not shown lately. */
    suspend fun showNewsList(count: Int): List<News> = ShowNewsListContinuation(count).run()

    suspend fun getMinWidgetData(count: Int): List<News> = showNewsList(count)

    /** The weather widgets' tap: the weather tab, through the splash screen (MainActivity routes from 100025 there). */
    fun createOpenAppIntent(context: Context): Intent =
        Intent(context, SplashActivity::class.java).putExtra("intent_param_from", 100025).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    fun createMainIntent(context: Context): Intent = createOpenAppIntent(context)

    /** Day row index of the long weather widget: weekday (or today), icon, low/high. */
    fun bindWeatherItem(
        context: Context, index: Int, hasToday: Boolean, info: WeatherInfo?, rv: RemoteViews,
        itemId: Int, timeId: Int, iconId: Int, tempId: Int,
    ) {
        if (info == null) {
            rv.setViewVisibility(itemId, View.GONE)
            return
        }
        rv.setViewVisibility(itemId, View.VISIBLE)
        val day = if (index == 0 && hasToday) context.getString(R.string.Weather_Date_Today)
            else info.showWeekDayResId.takeIf { it != 0 }?.let { context.getString(it) } ?: info.currentDate
        rv.setTextViewText(timeId, day)
        rv.setImageViewResource(iconId, info.resId)
        rv.setTextViewText(tempId, info.minMelteVanTempStr + "/" + info.maxMelteVanTempStr)
    }

    fun requestPinSafetyMapWidget(activity: Activity, source: WidgetSource) =
        addWidget(activity, BigSafetyMapMelteVan::class.java, source)

    fun requestPinNewsWidget(activity: Activity, source: WidgetSource) =
        addWidget(activity, MinNewsMelteVan::class.java, source)

    /** The rewards-center tip's add button: asks the launcher to pin the big rewards widget. */
    fun onProcess(dontAskAgain: Boolean) {
        if (dontAskAgain) {
            try {
                MMKV.defaultMMKV().encode("key_rewards_widget_tip_dont_ask", true)
            } catch (e: Exception) {
                e.toString()
            }
        }
        val context = NewsApplication.getInstance()
        if (isSupportWidget(context)) {
            AppWidgetManager.getInstance(context)
                .requestPinAppWidget(ComponentName(context, BigRewardsCenterMelteVan::class.java), null, null)
        }
    }

    /** The points changed: the rewards-center widgets redraw. */
    fun refreshWidgetPoints() {
        checkForUpWidget(BigRewardsCenterMelteVan::class.java, true, false)
        checkForUpWidget(MinRewardsCenterMelteVan::class.java, true, false)
    }

    /** The check-in state changed: the check-in widget redraws. */
    fun refreshWidgetStatus() = checkForUpWidget(MinCheckInMelteVan::class.java, true, false)

    suspend fun updateWidgetOne() = refreshWidgetPoints()

    suspend fun updateWidgetTwo() = refreshWidgetStatus()
}
