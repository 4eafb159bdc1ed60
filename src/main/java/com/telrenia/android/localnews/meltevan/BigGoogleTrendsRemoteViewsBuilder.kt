/*
 * Builds the RemoteViews for the big trends widget from the first daily keyword returned by
 * HotKeyRepository. It records a refresh time in MMKV, sets loading placeholders, then takes one
 * of three paths. With no keyword it shows a no-data panel whose tap sends a REFRESH_WIDGET intent
 * to MelteVanService. With a keyword but no news it hides the image. Otherwise it fills the first
 * news item's title, image and tap targets. The image load runs on the IO dispatcher in the
 * caller's scope, and build suspends until it finishes.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.R
import com.tencent.mmkv.MMKV
import app.util.CountryNewsFilter
import app.follow.HotKeyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.util5.DateUtils

class BigGoogleTrendsRemoteViewsBuilder(private val context: Context, private val appWidgetId: Int) {
    suspend fun build(scope: CoroutineScope): RemoteViews {
        // Remember when this widget was last refreshed
        val completeKey = "last_up_desk_widget_time_" + BigGoogleTrendsMelteVan::class.java.name
        // The timestamp write sits in a try so that a storage exception cannot stop the views from
        // being built; the caught exception is not used further.
        try {
            MMKV.defaultMMKV().encode(completeKey, System.currentTimeMillis())
        } catch (e: Exception) {
            e.toString()
        }
        val views = RemoteViews(context.packageName, R.layout.view_big_trends_desk_widget)
        views.setTextViewText(R.id.tv_title, context.getString(R.string.App_News_Trend))
        views.setTextViewText(R.id.tv_time, DateUtils.formatFullDate(context, System.currentTimeMillis(), null))
        // These placeholders stay only where a later branch does not overwrite them; in the
        // no-keyword path they sit inside rl_content, which that path hides.
        views.setTextViewText(R.id.tv_google_trend, context.getString(R.string.App_Loading_News))
        views.setTextViewText(R.id.tv_approx_traffic, "-")
        views.setTextViewText(R.id.tv_news_title, context.getString(R.string.App_Loading_News))
        val trending = HotKeyRepository.loadDailyKeywords(false).firstOrNull()
        if (trending == null) {
            views.setViewVisibility(R.id.rl_content, View.GONE)
            views.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            if (CountryNewsFilter.isNetworkConnected(context)) {
                views.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                views.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            } else {
                views.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                views.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
            }
            val intent = Intent(context, MelteVanService::class.java).apply {
                action = "REFRESH_WIDGET"
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                // Widget type 8 is the value this builder sends with its refresh request.
                putExtra("EXTRA_KEY_WIDGET_TYPE", 8)
            }
            // Using appWidgetId as the request code gives each widget its own service
            // PendingIntent, so FLAG_UPDATE_CURRENT replaces only that widget's extras;
            // FLAG_IMMUTABLE is added from Android 12, where a mutability flag is required.
            val pendingIntent = PendingIntent.getService(
                context,
                appWidgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
            views.setOnClickPendingIntent(R.id.rootView, pendingIntent)
            return views
        }
        views.setViewVisibility(R.id.rl_content, View.VISIBLE)
        views.setViewVisibility(R.id.ll_no_data, View.GONE)
        views.setTextViewText(R.id.tv_google_trend, trending.keywords ?: "")
        views.setTextViewText(R.id.tv_approx_traffic, trending.formatHot())

        val news = trending.list?.firstOrNull()
        // A null or empty news list returns here, so neither ll_news_item nor notice_root gets a
        // click intent in this case.
        if (news == null) {
            views.setTextViewText(R.id.tv_news_title, context.getString(R.string.App_ViewHideNews))
            views.setViewVisibility(R.id.iv_news_image, View.GONE)
            return views
        }
        views.setTextViewText(R.id.tv_news_title, news.getShowTitle())

        // The async is awaited at once, so build does not continue until the bitmap is loaded;
        // await rethrows any exception from the loader, and a null bitmap goes straight to the
        // image view.
        val newsImage = scope.async(Dispatchers.IO) {
            BigGoogleTrendsImageLoader(context, news).load()
        }
        views.setImageViewBitmap(R.id.iv_news_image, newsImage.await())

        val newsIntent = MelteVanHelper.newsIntent(context, news)
        val newsPendIntent = PendingIntent.getActivity(
            context,
            MelteVanHelper.requestCode(),
            newsIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )
        views.setOnClickPendingIntent(R.id.ll_news_item, newsPendIntent)

        // The header tap uses an intent built with no news item, with its own request code from
        // MelteVanHelper.requestCode().
        val noticeIntent = MelteVanHelper.newsIntent(context, null)
        val noticePendIntent = PendingIntent.getActivity(
            context,
            MelteVanHelper.requestCode(),
            noticeIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )
        views.setOnClickPendingIntent(R.id.notice_root, noticePendIntent)
        return views
    }
}
