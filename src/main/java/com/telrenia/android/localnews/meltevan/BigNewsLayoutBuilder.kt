/*
 * Builds the RemoteViews for a large home-screen widget that shows a weather header above up to
 * four news rows. build() runs as an extension on a CoroutineScope so its async children belong to
 * the caller's scope. It first records the call time in MMKV, then fetches news off the calling
 * thread. An empty list produces a no-data panel that refreshes when tapped; otherwise cover
 * bitmaps and weather load concurrently, are all awaited, and then fill the header and rows, each
 * row opening its own activity PendingIntent.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.dao.HistoryTodayHelper
import app.location.CityLocator
import app.repository.MMKVWeatherRepository
import app.util.CountryNewsFilter
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * 大尺寸小部件布局：「4 条新闻 + 天气头部」。
 * 顶部：当前城市 + 温度 + 天气图标；
 * 下方：4 条独立新闻行，每行封面 + 标题，单独可点。
 */
class BigNewsLayoutBuilder(
    private val appContext: Context,
    private val appWidgetId: Int,
) {

    /**
     * Callers need a CoroutineScope receiver, for example with(builder) { scope.build() }; if any
     * async child throws, the matching await rethrows it here and no RemoteViews is returned.
     */
    suspend fun CoroutineScope.build(): RemoteViews {
        val ctx = appContext
        // 我们这个widget记录一下调用时间
        val key = "last_up_desk_widget_time_${BigNewsMelteVanProvider::class.java.name}"
        // Any exception from the timestamp write is caught, so a storage failure never stops the
        // widget from being built.
        try {
            MMKV.defaultMMKV().encode(key, System.currentTimeMillis())
        } catch (e: Exception) {
            e.toString()
        }

        // The layout holds both the content block rl_content and the empty panel ll_no_data; only
        // one of them is made visible on each path below.
        val views = RemoteViews(ctx.packageName, R.layout.view_big_news_desk_widget)

        // 顶部品牌区：应用名
        views.setTextViewText(R.id.tv_app_name, ctx.getString(R.string.App_Name))

        // 默认占位文字（4 条全用「加载中」）
        views.setTextViewText(R.id.tv_news_title_1, ctx.getString(R.string.App_Loading_News))
        // Rows 2–4 are hidden when fewer than four items come back; their titles are only
        // replaced when the item is non-null.
        views.setTextViewText(R.id.tv_news_title_2, ctx.getString(R.string.App_Loading_News))
        views.setTextViewText(R.id.tv_news_title_3, ctx.getString(R.string.App_Loading_News))
        views.setTextViewText(R.id.tv_news_title_4, ctx.getString(R.string.App_Loading_News))

        // 在后台调度器读取新闻列表
        val newsList = withContext(Dispatchers.Default) { MelteVanHelper.showNewsList(4) }

        // The empty case returns before any async job starts. Tapping anywhere on the widget then
        // asks MelteVanService to refresh this widget.
        if (newsList.isEmpty()) {
            // In the empty branch no news rows are filled; only the message, its icon and the
            // whole-widget tap are set.
            views.setViewVisibility(R.id.rl_content, View.GONE)
            views.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            // The connectivity check only chooses which message to show: connected gives the
            // newspaper icon with App_NoData, disconnected gives the no-network icon with the
            // network-failure text.
            val connected = CountryNewsFilter.isNetworkConnected(ctx)
            if (connected) {
                views.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                views.setTextViewText(R.id.tv_no_data, ctx.getString(R.string.App_NoData))
            } else {
                views.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                views.setTextViewText(R.id.tv_no_data, ctx.getString(R.string.App_Comment_Failed_Network))
            }
            // The service intent passes this widget's id and the type constant 3 under the two
            // extra keys.
            val reloadIntent = Intent(ctx, MelteVanService::class.java).apply {
                action = "REFRESH_WIDGET"
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                putExtra("EXTRA_KEY_WIDGET_TYPE", 3)
            }
            // Using appWidgetId as the request code gives each widget instance its own
            // PendingIntent, and FLAG_UPDATE_CURRENT replaces the extras of an existing one
            // instead of keeping stale ones; FLAG_IMMUTABLE is only OR-ed in on API 31 and above,
            // where a mutability flag must be given.
            val pi = PendingIntent.getService(
                ctx,
                appWidgetId,
                reloadIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
            // The refresh action is bound to rootView, so a tap anywhere on the widget triggers
            // it.
            views.setOnClickPendingIntent(R.id.rootView, pi)
            return views
        }

        // Both panels are set explicitly, so the result does not depend on their default
        // visibility in the layout.
        views.setViewVisibility(R.id.rl_content, View.VISIBLE)
        views.setViewVisibility(R.id.ll_no_data, View.GONE)

        // 取前 4 条新闻；不足时其余为 null
        val n1 = newsList[0]
        // newsList[0] cannot fail because the empty case has already returned; getOrNull gives
        // null past the end, so a two-item list yields n3 = n4 = null.
        val n2 = newsList.getOrNull(1)
        val n3 = newsList.getOrNull(2)
        val n4 = newsList.getOrNull(3)

        // 头部尽早发起天气加载
        val weatherJob = async(Dispatchers.Default) {
            // The value this job returns is never kept; awaiting it later only makes build wait
            // for getWeatherDetailForCity to finish before the header reads
            // getLocalCurrentWeather.
            val city = CityLocator.getCurrentCity()
            MMKVWeatherRepository.getWeatherDetailForCity(city, "Local")
        }
        // 4 条封面并行加载
        val cover1Job = async(Dispatchers.Default) {
            // The three HistoryTodayHelper.dpToPx calls convert 60, 38 and 4 dp to pixels, and the
            // last result is passed as a Float; all four cover jobs use the same values.
            MelteVanHelper.loadBitmap(
                ctx, n1, HistoryTodayHelper.dpToPx(60f), HistoryTodayHelper.dpToPx(38f),
                HistoryTodayHelper.dpToPx(4f).toFloat(),
            )
        }
        val cover2Job = async(Dispatchers.Default) {
            // A missing item gives a null bitmap without calling loadBitmap.
            n2?.let {
                MelteVanHelper.loadBitmap(
                    ctx, it, HistoryTodayHelper.dpToPx(60f), HistoryTodayHelper.dpToPx(38f),
                    HistoryTodayHelper.dpToPx(4f).toFloat(),
                )
            }
        }
        val cover3Job = async(Dispatchers.Default) {
            n3?.let {
                MelteVanHelper.loadBitmap(
                    ctx, it, HistoryTodayHelper.dpToPx(60f), HistoryTodayHelper.dpToPx(38f),
                    HistoryTodayHelper.dpToPx(4f).toFloat(),
                )
            }
        }
        val cover4Job = async(Dispatchers.Default) {
            n4?.let {
                MelteVanHelper.loadBitmap(
                    ctx, it, HistoryTodayHelper.dpToPx(60f), HistoryTodayHelper.dpToPx(38f),
                    HistoryTodayHelper.dpToPx(4f).toFloat(),
                )
            }
        }

        // All five jobs were started before the first await, so the total wait is roughly that of
        // the slowest job rather than the sum of all of them.
        val cover1 = cover1Job.await()
        val cover2 = cover2Job.await()
        val cover3 = cover3Job.await()
        val cover4 = cover4Job.await()
        weatherJob.await()

        // ── 顶部头部 ──
        views.setTextViewText(R.id.tv_location, CityLocator.getCurrentDisplayName())
        // If getLocalCurrentWeather returns null, the weather icon and temperature stay as the
        // layout left them; if only main is null, the icon is set but the temperature and unit are
        // not.
        val city = CityLocator.getCurrentCity()
        MMKVWeatherRepository.getLocalCurrentWeather(city)?.let { info ->
            views.setImageViewResource(R.id.iv_weather, info.resId)
            info.main?.let {
                views.setTextViewText(R.id.tv_tem_value, it.tempDes)
                views.setTextViewText(R.id.tv_tem_unit, WeatherConst.getUnit())
            }
        }

        // ── 第 1 条新闻 ──
        views.setImageViewBitmap(R.id.iv_news_cover_1, cover1)
        // Row 1 is never hidden, because n1 exists whenever this point is reached.
        views.setTextViewText(R.id.tv_news_title_1, n1.title)
        // Voice is checked before video, so an item for which both checks are true shows the audio
        // icon; any other item hides the flag.
        when {
            n1.isVoiceNews() -> {
                views.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
                views.setImageViewResource(
                    R.id.iv_flg_1,
                    R.drawable.ic_audio_frequency_list
                )
            }

            n1.isVideoNews() -> {
                views.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
                views.setImageViewResource(R.id.iv_flg_1, R.drawable.icon_video)
            }

            else -> views.setViewVisibility(R.id.iv_flg_1, View.GONE)
        }
        val news1Intent = MelteVanHelper.newsIntent(ctx, n1)
        // Distinct request codes from nextRequestCode keep the four row PendingIntents separate;
        // with equal request codes, intents that differ only in extras would match as one
        // PendingIntent, and FLAG_UPDATE_CURRENT would give every row the last item's extras.
        val pi1 = PendingIntent.getActivity(
            ctx, MelteVanHelper.nextRequestCode(), news1Intent,
            PendingIntent.FLAG_UPDATE_CURRENT or
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0,
        )
        views.setOnClickPendingIntent(R.id.ll_news_1, pi1)

        // ── 第 2 条新闻 ──
        views.setImageViewBitmap(R.id.iv_news_cover_2, cover2)
        // When n2 is null, this row is hidden. Rows 3 and 4 behave the same way.
        views.setViewVisibility(R.id.ll_news_2, if (n2 != null) View.VISIBLE else View.GONE)
        // For a null item the title, flag and click handler are left untouched, which is safe only
        // because the row itself is GONE.
        n2?.let {
            views.setTextViewText(R.id.tv_news_title_2, it.title)
            when {
                it.isVoiceNews() -> {
                    views.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
                    views.setImageViewResource(
                        R.id.iv_flg_2,
                        R.drawable.ic_audio_frequency_list
                    )
                }

                it.isVideoNews() -> {
                    views.setViewVisibility(R.id.iv_flg_2, View.VISIBLE)
                    views.setImageViewResource(R.id.iv_flg_2, R.drawable.icon_video)
                }

                else -> views.setViewVisibility(R.id.iv_flg_2, View.GONE)
            }
            val intentNews2 =
                MelteVanHelper.newsIntent(ctx, it)
            val pi2 = PendingIntent.getActivity(
                ctx, MelteVanHelper.nextRequestCode(), intentNews2,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0,
            )
            views.setOnClickPendingIntent(R.id.ll_news_2, pi2)
        }

        // ── 第 3 条新闻 ──
        views.setImageViewBitmap(R.id.iv_news_cover_3, cover3)
        // Row 3 shows only when a third item exists, using the same rule as row 2.
        views.setViewVisibility(R.id.ll_news_3, if (n3 != null) View.VISIBLE else View.GONE)
        n3?.let {
            views.setTextViewText(R.id.tv_news_title_3, it.title)
            when {
                it.isVoiceNews() -> {
                    views.setViewVisibility(R.id.iv_flg_3, View.VISIBLE)
                    views.setImageViewResource(
                        R.id.iv_flg_3,
                        R.drawable.ic_audio_frequency_list
                    )
                }

                it.isVideoNews() -> {
                    views.setViewVisibility(R.id.iv_flg_3, View.VISIBLE)
                    views.setImageViewResource(R.id.iv_flg_3, R.drawable.icon_video)
                }

                else -> views.setViewVisibility(R.id.iv_flg_3, View.GONE)
            }
            val intentNews3 =
                MelteVanHelper.newsIntent(ctx, it)
            val pi3 = PendingIntent.getActivity(
                ctx, MelteVanHelper.nextRequestCode(), intentNews3,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0,
            )
            views.setOnClickPendingIntent(R.id.ll_news_3, pi3)
        }

        // ── 第 4 条新闻 ──
        views.setImageViewBitmap(R.id.iv_news_cover_4, cover4)
        // Row 4 is visible only for a list of four or more items.
        views.setViewVisibility(R.id.ll_news_4, if (n4 != null) View.VISIBLE else View.GONE)
        n4?.let {
            views.setTextViewText(R.id.tv_news_title_4, it.title)
            when {
                it.isVoiceNews() -> {
                    views.setViewVisibility(R.id.iv_flg_4, View.VISIBLE)
                    views.setImageViewResource(
                        R.id.iv_flg_4,
                        R.drawable.ic_audio_frequency_list
                    )
                }

                it.isVideoNews() -> {
                    views.setViewVisibility(R.id.iv_flg_4, View.VISIBLE)
                    views.setImageViewResource(R.id.iv_flg_4, R.drawable.icon_video)
                }

                else -> views.setViewVisibility(R.id.iv_flg_4, View.GONE)
            }
            val intentNews4 =
                MelteVanHelper.newsIntent(ctx, it)
            val pi4 = PendingIntent.getActivity(
                ctx, MelteVanHelper.nextRequestCode(), intentNews4,
                PendingIntent.FLAG_UPDATE_CURRENT or
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0,
            )
            views.setOnClickPendingIntent(R.id.ll_news_4, pi4)
        }

        // By this point views holds the header, row 1, and each present optional row with its own
        // click target.
        return views
    }

}
