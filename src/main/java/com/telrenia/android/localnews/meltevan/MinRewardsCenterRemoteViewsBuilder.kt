/*
 * Builds the RemoteViews for the small rewards-center widget as a suspend function that ignores
 * its CoroutineScope. It records the update time in MMKV under a key for MinRewardsCenterMelteVan,
 * then fills the points label, the total and the currency equivalent from BonusViewModel. A tap on
 * notice_root opens SplashActivity. Unlike the large variant, it has no no-data panel and no
 * refresh tap.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import app.util5.formatNumber

internal class MinRewardsCenterRemoteViewsBuilder(
    private val context: Context
) : suspend (CoroutineScope) -> RemoteViews {
    override suspend fun invoke(scope: CoroutineScope): RemoteViews {
        val key = "last_up_desk_widget_time_${MinRewardsCenterMelteVan::class.java.name}"
        val value = System.currentTimeMillis()
        try {
            MMKV.defaultMMKV().encode(key, value)
        } catch (e: Exception) {
            e.toString()
        }
        val uiRemoteViews =
            RemoteViews(context.packageName, R.layout.view_min_rewards_center_desk_widget)

        uiRemoteViews.setTextViewText(
            R.id.tv_my_points_label,
            context.getString(R.string.App_Tasks2)
        )
        val todayBonus = BonusViewModel.getUserPoints()
        // With no user points, the total falls back to 0 and the currency line to an empty string,
        // so the widget still renders with a zero balance.
        val points = todayBonus?.points ?: 0L
        uiRemoteViews.setTextViewText(R.id.tv_points, points.formatNumber())
        uiRemoteViews.setTextViewText(
            R.id.tv_currency_value,
            todayBonus?.getEquivalentCurrencyStr(points) ?: ""
        )

        // 设置主页面部分 start
        val intent = Intent(context, SplashActivity::class.java).also {
            it.putExtra("intent_param_from", 100024) //都是open App
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The request code comes from MelteVanHelper.getRequestCode(); FLAG_IMMUTABLE is added
        // only from Android 12 (API 31), which requires a mutability flag.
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
