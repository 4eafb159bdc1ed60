/*
 * Builds the RemoteViews for the small news widget from the first item of
 * MelteVanHelper.getMinWidgetData(1). It records a refresh time in MMKV and fetches the list on
 * the IO dispatcher. An empty list gives a no-data panel whose tap sends a REFRESH_WIDGET intent
 * to MelteVanService. Otherwise it fills the cover, title and media badge, and sets a tap that
 * opens the news item.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.tencent.mmkv.MMKV
import app.util.CountryNewsFilter
import app.dao.HistoryTodayHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MinNewsRemoteViewsBuilder(private val context: Context, private val appWidgetId: Int) {
    suspend fun build(): RemoteViews {
        // Remember when this widget was last refreshed
        val completeKey = "last_up_desk_widget_time_" + MinNewsMelteVan::class.java.name
        // The write is wrapped in a try so that a failed MMKV write does not stop the build.
        try {
            MMKV.defaultMMKV().encode(completeKey, System.currentTimeMillis())
        } catch (e: Exception) {
            e.toString()
        }
        val views = RemoteViews(context.packageName, R.layout.view_min_news_desk_widget)
        views.setTextViewText(R.id.tv_news_title, context.getString(R.string.App_Loading_News))

        // Only the list fetch moves to IO; the bitmap load below runs on whatever dispatcher
        // called build.
        val list: List<News> = withContext(Dispatchers.IO) {
            MelteVanHelper.getMinWidgetData(1)
        }
        // An empty list shows the no-data state, and tapping it asks MelteVanService for a
        // refresh with widget type 1.
        if (list.isEmpty()) {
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
                putExtra("EXTRA_KEY_WIDGET_TYPE", 1)
            }
            // Using appWidgetId as the request code gives each widget its own PendingIntent, so
            // FLAG_UPDATE_CURRENT does not overwrite another widget's extras; FLAG_IMMUTABLE is
            // added on Android 12 and later, which require a mutability flag.
            val pendingIntent = PendingIntent.getService(
                context,
                appWidgetId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
            )
            views.setOnClickPendingIntent(R.id.rootView, pendingIntent)
            return views
        }
        // Only the first item is shown, and any further items in the list are ignored.
        val news = list[0]
        // The cover target is a 144 dp square with 20 dp corners, each value passed through
        // HistoryTodayHelper.dpToPx.
        val caverWidth = HistoryTodayHelper.dpToPx(144f)
        val caverHeight = HistoryTodayHelper.dpToPx(144f)
        val caverRadius = HistoryTodayHelper.dpToPx(20f).toFloat()
        val bitmap = MelteVanHelper.loadBitmap(context, news, caverWidth, caverHeight, caverRadius)
        views.setViewVisibility(R.id.rl_content, View.VISIBLE)
        views.setViewVisibility(R.id.ll_no_data, View.GONE)
        views.setImageViewBitmap(R.id.iv_news_cover, bitmap)
        views.setTextViewText(R.id.tv_news_title, news.title)
        // Voice is checked before video, so an item that matches both shows the audio icon; all
        // other items hide the badge.
        when {
            news.isVoiceNews() -> {
                views.setViewVisibility(R.id.iv_flg, View.VISIBLE)
                views.setImageViewResource(R.id.iv_flg, R.drawable.ic_audio_frequency_list)
            }
            news.isVideoNews() -> {
                views.setViewVisibility(R.id.iv_flg, View.VISIBLE)
                views.setImageViewResource(R.id.iv_flg, R.drawable.icon_video)
            }
            else -> {
                views.setViewVisibility(R.id.iv_flg, View.GONE)
            }
        }
        val newsIntent = MelteVanHelper.newsIntent(context, news)
        val newsPendIntent = PendingIntent.getActivity(
            context,
            MelteVanHelper.requestCode(),
            newsIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0
        )
        // Here the whole root opens the news item rather than requesting a refresh.
        views.setOnClickPendingIntent(R.id.rootView, newsPendIntent)
        return views
    }
}
