/*
 * Drives the long news widget: the provider override and the companion updateWidget build
 * RemoteViews on the IO dispatcher and apply them on Main. MyWidgetService supplies a
 * NewsViewsFactory whose rows come from the shared newsList, read under its lock, and are filled
 * in by buildRemoteViews, which takes cover images only from bitmapCache.
 */
package com.telrenia.android.localnews.meltevan

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.util.LruCache
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.locale.LocaleManager
import app.util5.AppScopes
import app.widget.BaseWidgetProvider
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LongNewsMelteVan : BaseWidgetProvider() {
    /**
     * widgetSize is ignored, so every widget size gets the same layout.
     */
    override suspend fun updateWidget(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        widgetSize: SizeF?
    ) {
        updateWidget(context, appWidgetManager, appWidgetId)
    }

    companion object {
        internal val newsList = mutableListOf<News>()

        /**
         * Because sizeOf returns 1, the maxSize of 3 limits the cache to three bitmaps, keyed by a
         * news item's first image, and the least recently used one is evicted first.
         */
        internal val bitmapCache = object : LruCache<String, Bitmap?>(3) {
            override fun sizeOf(key: String, value: Bitmap?): Int = 1
        }

        suspend fun updateWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int
        ) {
            // Building uses the locale-wrapped context and falls back to the plain context when
            // wrapContext returns null.
            val localizedContext: Context = LocaleManager.wrapContext(context) ?: context

            // The layout is built off the main thread, and only updateAppWidget below runs on
            // Main.
            val result = withContext(Dispatchers.IO + AppScopes.handler) {
                buildLongNewsLayout(localizedContext, appWidgetId)
            }
            withContext(Dispatchers.Main + AppScopes.handler) {
                appWidgetManager.updateAppWidget(appWidgetId, result)
            }
        }

        class MyWidgetService : RemoteViewsService() {
            override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
                return NewsViewsFactory(applicationContext, intent)
            }
        }

        class NewsViewsFactory(
            private val context: Context,
            intent: Intent,
        ) : RemoteViewsService.RemoteViewsFactory {
            override fun onCreate() {}
            override fun onDataSetChanged() {
                synchronized(newsList) { newsList.toList() }.forEach {
                    it.newsId
                    it.getShowTitle()
                }
            }

            override fun onDestroy() {}

            override fun getCount(): Int = newsList.size

            /**
             * A position past the end of newsList returns a blank row layout instead of throwing,
             * for example position 5 after the list has shrunk to 3 items.
             */
            override fun getViewAt(position: Int): RemoteViews {
                val news = synchronized(newsList) { newsList.getOrNull(position) }
                    ?: return RemoteViews(
                        context.packageName,
                        R.layout.item_long_news_desk_widget
                    )
                news.newsId
                news.getShowTitle()
                return buildRemoteViews(context, news)
            }

            override fun getLoadingView(): RemoteViews? {
                return null
            }

            override fun getViewTypeCount(): Int {
                return 1
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun hasStableIds(): Boolean {
                return true
            }

        }

        internal fun buildRemoteViews(context: Context, news: News): RemoteViews {
            val remoteViews =
                RemoteViews(context.packageName, R.layout.item_long_news_desk_widget)
            // On a cache miss the cover keeps the layout's default image, because nothing is
            // loaded here.
            bitmapCache[news.getFirstImg()]?.let {
                remoteViews.setImageViewBitmap(R.id.iv_news_cover_1, it)
            }
            remoteViews.setTextViewText(R.id.tv_news_title_1, news.title)
            // Voice is checked first, so a News that is both voice and video shows the audio icon,
            // and a News that is neither hides the flag with GONE.
            when {
                news.isVoiceNews() -> {
                    remoteViews.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
                    remoteViews.setImageViewResource(
                        R.id.iv_flg_1,
                        R.drawable.ic_audio_frequency_list
                    )
                }
                news.isVideoNews() -> {
                    remoteViews.setViewVisibility(R.id.iv_flg_1, View.VISIBLE)
                    remoteViews.setImageViewResource(R.id.iv_flg_1, R.drawable.icon_video)
                }
                else -> remoteViews.setViewVisibility(R.id.iv_flg_1, View.GONE)
            }

            val clickIntent = Intent().apply {
                putExtras(Bundle().apply {
                    putLong("news_id", news.newsId)
                    putString("link_url", news.linkUrl)
                    putInt("copyrighted", news.copyrighted)
                })
            }
            remoteViews.setOnClickFillInIntent(R.id.ll_news_1, clickIntent)
            return remoteViews
        }
    }
}
