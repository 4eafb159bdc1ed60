/*
 * Builds the RemoteViews for the large rewards-center home-screen widget as a suspend function
 * that ignores its CoroutineScope. Each call first stores the current time in the default MMKV
 * store, then inflates the layout and fills the fixed labels. When BonusViewModel has no user
 * points, it shows a no-data panel whose tap asks MelteVanService for a refresh, and returns
 * early. Otherwise it shows the point totals and wires two taps that open SplashActivity with
 * different source extras.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import app.bonus.DailyTaskManager
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import app.util.CountryNewsFilter
import kotlinx.coroutines.CoroutineScope
import app.util5.formatNumber

/**
 * appWidgetId is read only in the no-data branch, where it serves both as an extra and as the
 * PendingIntent request code.
 */
internal class BigRewardsCenterRemoteViewsBuilder(
    private val context: Context,
    private val appWidgetId: Int
) : suspend (CoroutineScope) -> RemoteViews {
    override suspend fun invoke(scope: CoroutineScope): RemoteViews {
        // The key is the prefix plus the fully qualified name of BigRewardsCenterMelteVan, so all
        // instances of this widget kind share one last-update time.
        val key = "last_up_desk_widget_time_${BigRewardsCenterMelteVan::class.java.name}"
        val value = System.currentTimeMillis()
        // An MMKV failure is caught, so the widget is still built.
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
        val uiRemoteViews =
            RemoteViews(context.packageName, R.layout.view_big_rewards_center_desk_widget)
        uiRemoteViews.setTextViewText(
            R.id.tv_my_points_label,
            context.getString(R.string.App_Tasks2)
        )
        uiRemoteViews.setTextViewText(R.id.btn_record, context.getString(R.string.App_Tasks4))

        val todayBonus = BonusViewModel.getUserPoints()
        // A null result hides rl_content and shows the no-data panel in its place.
        if (todayBonus == null) {
            uiRemoteViews.setViewVisibility(R.id.rl_content, View.GONE)
            uiRemoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            // When the device is connected, the panel shows the newspaper icon with the no-data
            // text; when offline, it shows the no-network icon with the network-failure text.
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
            // Tapping the no-data panel asks MelteVanService to refresh only this widget id; the
            // type extra here is 12.
            val intent = Intent(context, MelteVanService::class.java).also {
                it.action = "REFRESH_WIDGET"
                it.putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                it.putExtra("EXTRA_KEY_WIDGET_TYPE", 12)
            }
            // Using appWidgetId as the request code gives each widget its own PendingIntent, and
            // FLAG_UPDATE_CURRENT replaces the extras of an existing one. Android 12 (API 31) and
            // later require an explicit mutability flag.
            val refreshIntent = PendingIntent.getService(
                context,
                appWidgetId,
                intent,
                (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
            )
            uiRemoteViews.setOnClickPendingIntent(R.id.notice_root, refreshIntent)
            // This return leaves the point fields unset, so notice_root keeps the refresh action.
            return uiRemoteViews
        } else {
            uiRemoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
            uiRemoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)
        }

        // From here todayBonus is smart-cast to non-null, and one points value feeds both the
        // total and its currency equivalent.
        val points = todayBonus.points
        uiRemoteViews.setTextViewText(R.id.tv_points, points.formatNumber())
        uiRemoteViews.setTextViewText(
            R.id.tv_currency_value,
            todayBonus.getEquivalentCurrencyStr(points)
        )
        // Today's points come from DailyTaskManager's saved state rather than BonusViewModel, and
        // are widened to Long for formatNumber.
        uiRemoteViews.setTextViewText(
            R.id.tv_today_points, context.getString(
                R.string.App_RewardsCenter_Content2,
                DailyTaskManager.loadState().todayPoints.toLong().formatNumber()
            )
        )

        // 设置主页面部分 start
        val intent = Intent(context, SplashActivity::class.java).also {
            it.putExtra("intent_param_from", 100024) //都是open App
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val mainIntent = PendingIntent.getActivity(
            context,
            MelteVanHelper.getRequestCode(),
            intent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )
        uiRemoteViews.setOnClickPendingIntent(R.id.notice_root, mainIntent)
        // 设置主页面部分 end

        // 设置记录按钮部分 start
        val recordIntent = Intent(context, SplashActivity::class.java).also {
            // The value 100025 instead of 100024 lets SplashActivity tell a record-button tap from
            // a tap elsewhere on the widget.
            it.putExtra("intent_param_from", 100025)
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val recordPendingIntent = PendingIntent.getActivity(
            context,
            MelteVanHelper.getRequestCode(),
            recordIntent,
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0) or PendingIntent.FLAG_UPDATE_CURRENT
        )
        uiRemoteViews.setOnClickPendingIntent(R.id.btn_record, recordPendingIntent)
        // 设置记录按钮部分 end

        return uiRemoteViews
    }
}
