/*
 * Builds the RemoteViews for the small safety-map widget as a suspend function that ignores its
 * CoroutineScope. After storing the update time in MMKV, it draws a rounded background bitmap from
 * the dark-mode variant of a drawable, then asks MelteVanHelper for the city report. A null report
 * shows a no-data panel whose tap sends a refresh request with widget type 9 to MelteVanService,
 * and the method returns early. Otherwise it shows the report count, and notice_root opens
 * SplashActivity.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import androidx.media3.exoplayer.analytics.AppInstanceIdListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import app.util.CountryNewsFilter
import kotlinx.coroutines.CoroutineScope
import app.util5.ImageUtils
import app.util5.dpToPx

internal class MinSafetyMapRemoteViewsBuilder(
    private val context: Context,
    private val appWidgetId: Int
) : suspend (CoroutineScope) -> RemoteViews {
    override suspend fun invoke(scope: CoroutineScope): RemoteViews {
        // One key per widget class is shared by all safety-map instances, and a failing MMKV write
        // is caught so that building continues.
        val key = "last_up_desk_widget_time_${MinSafetyMapMelteVan::class.java.name}"
        val value = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
        val uiRemoteViews =
            RemoteViews(context.packageName, R.layout.view_min_safety_map_desk_widget)

        // The loading text remains only when no report is found; otherwise the report-sum label
        // below replaces it.
        uiRemoteViews.setTextViewText(R.id.tv_total, context.getString(R.string.App_Loading_News))

        //设置 背景
        context.createConfigurationContext(Configuration(context.resources.configuration).apply {
            // Forcing the night bits makes this configuration context resolve night-qualified
            // resources, so the background looks the same whatever the system theme is.
            uiMode = uiMode and Configuration.UI_MODE_NIGHT_MASK.inv() //先去掉UI_MODE_NIGHT所有的值，只剩下其它的配置信息,例如横竖屏等的信息
            uiMode = uiMode or Configuration.UI_MODE_NIGHT_YES //添加暗黑模式
        }).resources.getDrawable(R.drawable.set_your_primary_location, null)!!.also { drawable ->
            ImageUtils.toRoundedBitmap(
                drawable,
                dpToPx(144).toInt(),
                AppInstanceIdListener.d(144).toInt(),
                dpToPx(14).toFloat()
            )?.also {
                // The bitmap is 144dp wide with 14dp corners; iv_bg is set only when
                // toRoundedBitmap returns non-null.
                uiRemoteViews.setImageViewBitmap(R.id.iv_bg, it)
            }
        }

        val todayReport = MelteVanHelper.queryCityReport()
        // A null city report hides rl_content and shows the no-data panel, with the icon and text
        // chosen by network state.
        if (todayReport == null) {
            uiRemoteViews.setViewVisibility(R.id.rl_content, View.GONE)
            uiRemoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            if (CountryNewsFilter.isNetworkConnected(context)) {
                uiRemoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                uiRemoteViews.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            } else {
                uiRemoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                uiRemoteViews.setTextViewText(
                    R.id.tv_no_data,
                    context.getString(R.string.App_Comment_Failed_Network)
                )
            }
            val intent = Intent(context, MelteVanService::class.java).also {
                it.action = "REFRESH_WIDGET"
                it.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                it.putExtra("EXTRA_KEY_WIDGET_TYPE", 9)
            }
            // Using appWidgetId as the request code gives each widget its own refresh
            // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras. This click is attached
            // to rootView, not notice_root.
            val refreshIntent = PendingIntent.getService(
                context,
                appWidgetId,
                intent,
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
            uiRemoteViews.setOnClickPendingIntent(R.id.rootView, refreshIntent)
            return uiRemoteViews
        } else {
            uiRemoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
            uiRemoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)
        }

        uiRemoteViews.setTextViewText(
            R.id.tv_total,
            context.getString(R.string.App_Map_Report_Sum)
        )
        // Only count1 of the report is shown, as plain digits without formatNumber.
        todayReport.count1.also {
            uiRemoteViews.setTextViewText(R.id.tv_total_count, it.toString())
        }
        // 设置主页面部分 start
        val intent = Intent(context, SplashActivity::class.java).also {
            it.putExtra("intent_param_from", 100023) //都是open App
        }
        // The request code comes from MelteVanHelper.getRequestCode(), with the same mutability
        // flag rule as the refresh intent.
        val mainIntent = PendingIntent.getActivity(
            context,
            MelteVanHelper.getRequestCode(),
            intent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )
        uiRemoteViews.setOnClickPendingIntent(R.id.notice_root, mainIntent)
        // 设置主页面部分 end

        return uiRemoteViews
    }
}
