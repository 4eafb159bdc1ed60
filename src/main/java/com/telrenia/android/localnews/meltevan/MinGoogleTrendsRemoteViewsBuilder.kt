/*
 * Builds the RemoteViews for the small trends widget from the first daily keyword and that
 * keyword's first news item. It first records the refresh time in MMKV, then fills every text
 * field with a placeholder. With no keyword, it shows a no-data panel whose tap sends a refresh
 * request to MelteVanService. Otherwise it fills in the keyword, its traffic and the news title,
 * loads a rounded background image on the IO dispatcher and makes a tap open the news screen.
 * build is an extension on CoroutineScope so that it can start that image load with async.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.util5.dpToPx
import app.follow.HotKeyRepository
import app.network.isNetworkConnected
import app.util5.DateUtils
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MinGoogleTrendsRemoteViewsBuilder(
    private val context: Context,
    private val appWidgetId: Int
) {

    suspend fun CoroutineScope.build(): RemoteViews {
        val widgetKey = MinGoogleTrendsMelteVan::class.java.name
        // The key holds the class name of MinGoogleTrendsMelteVan, so this widget type keeps its
        // own last refresh time apart from other widgets.
        val key = "last_up_desk_widget_time_$widgetKey"
        val currentTime = System.currentTimeMillis()
        // Remember when this widget was last refreshed
        try {
            // Any exception from the store is caught below, so a failed write never stops the
            // views from being built.
            MMKV.defaultMMKV().encode(key, currentTime)
        } catch (e: Exception) {
            e.toString()
        }

        val remoteViews =
            RemoteViews(context.packageName, R.layout.view_min_trends_desk_widget)

        // Placeholders are set before any data is read, so every early return below still leaves
        // readable text in these fields.
        remoteViews.setTextViewText(
            R.id.tv_title,
            context.getString(R.string.App_News_Trend)
        )
        remoteViews.setTextViewText(
            R.id.tv_time,
            DateUtils.formatFullDate(context, System.currentTimeMillis(), null)
        )
        remoteViews.setTextViewText(
            R.id.tv_google_trend,
            context.getString(R.string.App_Loading_News)
        )
        remoteViews.setTextViewText(R.id.tv_approx_traffic, "-")

        remoteViews.setTextViewText(R.id.tv_news_title, context.getString(R.string.App_Loading_News))

        // Only the first keyword is used, and an empty list takes the no-data branch.
        val dailyKeywords = HotKeyRepository.loadDailyKeywords(false)
        val dailyKeywordInfo = dailyKeywords.firstOrNull()
        if (null == dailyKeywordInfo) {
            remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
            remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            // The connection state only decides which icon and message the no-data panel shows.
            val connected = isNetworkConnected(context)
            if (connected) {
                remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                remoteViews.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            } else {
                remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                remoteViews.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
            }
            // Tapping the widget asks the service to reload it
            val refreshIntent = Intent(context, MelteVanService::class.java).apply {
                action = "REFRESH_WIDGET"
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                putExtra("EXTRA_KEY_WIDGET_TYPE", 7)
            }
            // The widget id is the request code, so each widget gets its own PendingIntent. With
            // FLAG_UPDATE_CURRENT, a later build for the same id replaces the extras.
            val pendingIntent =
                PendingIntent.getService(
                    context, appWidgetId,
                    refreshIntent,
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
                )
            // In this branch the tap target is rootView, while the filled-in layout below uses
            // notice_root.
            remoteViews.setOnClickPendingIntent(R.id.rootView, pendingIntent)
            return remoteViews
        }
        remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)
        // A null keyword is shown as empty text instead of keeping the loading placeholder.
        remoteViews.setTextViewText(R.id.tv_google_trend, dailyKeywordInfo.keywords ?: "")
        remoteViews.setTextViewText(
            R.id.tv_approx_traffic,
            dailyKeywordInfo.formatHot()
        )

        // The static background set here stays if the image load below returns null.
        remoteViews.setImageViewResource(R.id.iv_bg, R.drawable.bg_min_desk_widget)

        // With no news list, or an empty one, the views are returned with the keyword shown, the
        // news title still showing the loading text and no tap action set.
        val dailyTopNews = dailyKeywordInfo.list?.firstOrNull() ?: return remoteViews
        remoteViews.setTextViewText(R.id.tv_news_title, dailyTopNews.getShowTitle())

        // The load runs on IO inside the caller's scope and is awaited at once, so build suspends
        // until the bitmap is ready. Size and corner radius are given in dp and converted to
        // pixels.
        val bitmapJob = async(Dispatchers.IO) {
            val width = 144.0f.dpToPx()
            val height = 144.0f.dpToPx()
            val radius = 14.0f.dpToPx().toFloat()
            MelteVanHelper.loadBitmap(context, dailyTopNews, width.toInt(), height.toInt(), radius)
        }
        val bitmap = bitmapJob.await()
        if (null != bitmap) {
            remoteViews.setImageViewBitmap(R.id.iv_bg, bitmap)
        }

        // The news intent is built without a News object, unlike the one WidgetClickReceiver sends
        // with its extras.
        val detailIntent =
            MelteVanHelper.newsIntent(context, null)
        val detailPendingIntent =
            PendingIntent.getActivity(
                context,
                MelteVanHelper.requestCode(), detailIntent,
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
        remoteViews.setOnClickPendingIntent(R.id.notice_root, detailPendingIntent)
        return remoteViews
    }
}
