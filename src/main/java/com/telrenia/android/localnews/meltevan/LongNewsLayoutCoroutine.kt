/*
 * Builds the full RemoteViews for one long-news widget but does not push it to the widget. It
 * stores a refresh time in MMKV, fetches up to three news items on IO into the shared
 * LongNewsMelteVan.newsList, and returns a tap-to-refresh no-data view if none came back.
 * Otherwise the weather and three thumbnails load in parallel, the thumbnails are cached by image
 * URL, and the list gets an adapter and a click template.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.weather.data.WeatherConst
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.location.CityLocator
import app.network.isNetworkConnected
import app.repository.MMKVWeatherRepository

internal suspend fun CoroutineScope.buildLongNewsLayout(
    context: Context,
    appWidgetId: Int,
): RemoteViews {

    // Remember when this widget was last refreshed
    val key = "last_up_desk_widget_time_${LongNewsMelteVan::class.java.name}"
    val currentTime = System.currentTimeMillis()
    try {
        MMKV.defaultMMKV().encode(key, currentTime)
    } catch (e: Exception) {  (e.toString())
    }

    val rv = RemoteViews(context.packageName, R.layout.view_long_news_desk_widget)
    val appName = context.getString(R.string.App_Name)
    rv.setTextViewText(R.id.tv_app_name, appName)
    rv.setTextViewText(R.id.tv_news_title_1, context.getString(R.string.App_Loading_News))
    rv.setTextViewText(R.id.tv_news_title_2, context.getString(R.string.App_Loading_News))
    rv.setTextViewText(R.id.tv_news_title_3, context.getString(R.string.App_Loading_News))

    // The shared list (read by the list's factory) holds the latest fetch's results, at most 3 items; this widget's
    // rows are its own fetch's, which another long-news widget's build can't clear or add to.
    val list = withContext(Dispatchers.IO) { MelteVanHelper.showNewsList(3) }
    // Because the replacement runs under the list's monitor, code that synchronizes on the list
    // sees either the old or the new contents, never a list cleared partway through the copy.
    synchronized(LongNewsMelteVan.newsList) {
        LongNewsMelteVan.newsList.clear()
        LongNewsMelteVan.newsList.addAll(list)
    }

    list.forEach {  ("$${it?.newsId} $${it?.getShowTitle()}") }

    // The icon and message depend on connectivity: when connected but empty it shows the no-data
    // text, and when disconnected it shows the network-failure text.
    if (list.isEmpty()) {
        rv.setViewVisibility(R.id.rl_content, View.GONE)
        rv.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
        if (isNetworkConnected(context)) {
            rv.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
            rv.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
        } else {
            rv.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
            rv.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
        }

        val click = Intent(context, MelteVanService::class.java)
        click.action = "REFRESH_WIDGET"
        click.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
        click.putExtra("EXTRA_KEY_WIDGET_TYPE", 2)
        // Using appWidgetId as the request code keeps one PendingIntent per widget, and
        // FLAG_UPDATE_CURRENT refreshes its extras; Android 12+ requires an explicit mutability
        // flag.
        val pendingIntent = PendingIntent.getService(context, appWidgetId, click,
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        rv.setOnClickPendingIntent(R.id.rootView, pendingIntent)
        return rv
    } else {
        rv.setViewVisibility(R.id.rl_content, View.VISIBLE)
        rv.setViewVisibility(R.id.ll_no_data, View.GONE)
        rv.setViewVisibility(R.id.tv_loading_tip, View.GONE)
        rv.setViewVisibility(R.id.list_view, View.VISIBLE)
    }

    // The list is non-empty here, so first() cannot throw; with only two items, thirdItem is null
    // and its loader returns null.
    val firstItem = list.first()
    val secondItem = list.getOrNull(1)
    val thirdItem = list.getOrNull(2)

    // All four loads start at once on IO. The awaits below only set the order in which results are
    // read, and a failing load throws at its await.
    val weatherDeferred = async(Dispatchers.IO) { loadLocalWeatherDetail() }
    val deferredFirstBitmap = async(Dispatchers.IO) { loadFirstNewsImage(context, firstItem) }
    val deferredSecondBitmap = async(Dispatchers.IO) { loadSecondNewsImage(context, secondItem) }
    val deferredThirdBitmap = async(Dispatchers.IO) { loadThirdNewsImage(context, thirdItem) }

    val firstBitmap = deferredFirstBitmap.await()
    val secondBitmap = deferredSecondBitmap.await()
    val thirdBitmap = deferredThirdBitmap.await()

    // The weather value itself is unused; awaiting only makes sure the load has finished before
    // the location and current weather are read below.
    weatherDeferred.await()

    // Keep the loaded thumbnails for the list items
    firstBitmap?.let { try { LongNewsMelteVan.bitmapCache.put(firstItem.getFirstImg(), it) } catch (e: Throwable) { e.printStackTrace() } }
    // A thumbnail is cached only when both its URL and its bitmap exist; put failures are printed
    // and ignored.
    secondItem?.getFirstImg()?.let { url -> secondBitmap?.let { bmp -> try { LongNewsMelteVan.bitmapCache.put(url, bmp) } catch (e: Throwable) { e.printStackTrace() } } }
    thirdItem?.getFirstImg()?.let { url -> thirdBitmap?.let { bmp -> try { LongNewsMelteVan.bitmapCache.put(url, bmp) } catch (e: Throwable) { e.printStackTrace() } } }

    val location = CityLocator.getCurrentDisplayName()
    rv.setTextViewText(R.id.tv_location, location)

    val city = CityLocator.getCurrentCity()
    val currentWeather = MMKVWeatherRepository.getLocalCurrentWeather(city)
    // If there is no current weather, or it has no main part, those views keep whatever the layout
    // defines.
    currentWeather?.let { weather ->
        rv.setImageViewResource(R.id.iv_weather, weather.resId)
        weather.main?.let { main ->
            rv.setTextViewText(R.id.tv_tem_value, main.tempDes)
            rv.setTextViewText(R.id.tv_tem_unit, WeatherConst.getUnit())
        }
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // On Android 12+ the rows are built here and passed inline; each row's id is its newsId as
        // a Long, declared stable with one view type.
        val builder = RemoteViews.RemoteCollectionItems.Builder()
        list.forEachIndexed { index, item ->
            val itemRV = LongNewsMelteVan.buildRemoteViews(context, item)
            builder.addItem(item.newsId.toLong(), itemRV)
        }
        val stableIdsBuilder = builder.setHasStableIds(true)
        val viewTypeBuilder = stableIdsBuilder.setViewTypeCount(1)
        val remoteCollectionItems = viewTypeBuilder.build()
        rv.setRemoteAdapter(R.id.list_view, remoteCollectionItems)
    } else {
        // Before Android 12 the rows come from MyWidgetService. Setting the data URI from the
        // intent itself, widget-id extra included, makes each widget's intent distinct, because
        // intent equality ignores extras.
        val serviceIntent = Intent(context, LongNewsMelteVan.Companion.MyWidgetService::class.java)
        serviceIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        serviceIntent.data = Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME))
        rv.setRemoteAdapter(R.id.list_view, serviceIntent)
    }

    // Row clicks are broadcast to WidgetClickReceiver; the template is FLAG_MUTABLE on Android 12+
    // so the rows' fill-in intents can be merged into it.
    val clickIntent = Intent(context, WidgetClickReceiver::class.java)
    clickIntent.action = WidgetClickReceiver.WIDGET_CLICK.value
    clickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
    clickIntent.data = Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME))
    val pi = PendingIntent.getBroadcast(context, appWidgetId, clickIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
    rv.setPendingIntentTemplate(R.id.list_view, pi)

    return rv
}
