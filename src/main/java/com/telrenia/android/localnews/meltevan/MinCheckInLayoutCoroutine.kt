/*
 * Builds the view for a small check-in widget from the user's points data held by BonusViewModel.
 * Like the weather widget, it records its refresh time in MMKV. With no points response it shows a
 * no-data panel, and tapping it sends a refresh request to MelteVanService. Otherwise it shows the
 * check-in reward and day count, and tapping opens SplashActivity. In both states the click is
 * attached to notice_root.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.points.TaskId
import com.telrenia.android.localnews.ui.home.bonus.BonusViewModel
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import app.util5.formatNumber
import app.util.CountryNewsFilter

suspend fun MinCheckInLayoutCoroutine(
    context: Context,
    appWidgetId: Int
): RemoteViews {
    //update refresh times
    val key = "last_up_desk_widget_time_" + MinCheckInMelteVan::class.java.name
    val currTimeStamp = System.currentTimeMillis()
    try {
        MMKV.defaultMMKV().encode(key, currTimeStamp)
    } catch (e: Exception) {
        e.toString()
    }

    val remoteViews = RemoteViews(
        context.packageName,
        R.layout.view_min_check_in_desk_widget
    )

    //标题
    remoteViews.setTextViewText(R.id.tv_title, context.getString(R.string.App_Tasks17))
    // Only a null points response leads to the no-data panel; a missing task list does not.
    val resp = BonusViewModel.getUserPoints()
    if (resp == null) {
        remoteViews.setViewVisibility(R.id.rl_content, View.GONE)
        remoteViews.setViewVisibility(R.id.ll_no_data, View.VISIBLE)

        if (CountryNewsFilter.isNetworkConnected(context)) {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
            remoteViews.setTextViewText(
                R.id.tv_no_data,
                context.getString(R.string.App_NoData)
            )
        } else {
            remoteViews.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
            remoteViews.setTextViewText(
                R.id.tv_no_data,
                context.getString(R.string.App_Comment_Failed_Network)
            )
        }

        val intent = Intent(context, MelteVanService::class.java).apply {
            action = "REFRESH_WIDGET"
            putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
            putExtra("EXTRA_KEY_WIDGET_TYPE", 13)
        }
        val pendingIntent = PendingIntent.getService(
            context, appWidgetId, intent,
            (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE) or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.notice_root, pendingIntent)
        return remoteViews
    }

    remoteViews.setViewVisibility(R.id.rl_content, View.VISIBLE)
    remoteViews.setViewVisibility(R.id.ll_no_data, View.GONE)

    // Missing check-in info counts as 0 days.
    val checkDays = resp.checkInInfo?.checkInDays ?: 0
    val taskResp = BonusViewModel.getTaskList()
    // The reward comes from the CHECK_IN task's round config. It falls back to 500 when the task
    // list, that task or its config is missing, and the value is shown as "+" before the formatted
    // number.
    val taskConfig = taskResp?.taskList?.find {
        it.taskId == TaskId.CHECK_IN
    }
    val score = taskConfig?.roundConfig?.points ?: 500
    val integralStr = score.toLong().formatNumber()
    remoteViews.setTextViewText(R.id.tv_points, "+${integralStr}")
    // Exactly 1 day uses the singular string. Every other count, 0 included, is passed as text
    // into App_Tasks10.
    remoteViews.setTextViewText(
        R.id.tv_desc,
        if (checkDays == 1) context.getString(R.string.App_Tasks10_day)
        else context.getString(R.string.App_Tasks10, checkDays.toString())
    )

    // NEW_TASK is needed because the activity is started from outside an activity, and the extra
    // records the launch source.
    val openLoginIntent = Intent(context, SplashActivity::class.java)
    openLoginIntent.putExtra("intent_param_from", 100026)
    openLoginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val pendingIntent = PendingIntent.getActivity(
        context, MelteVanHelper.openAppRequestCode(),
        openLoginIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) 0 else PendingIntent.FLAG_IMMUTABLE
    )
    remoteViews.setOnClickPendingIntent(R.id.notice_root, pendingIntent)

    return remoteViews
}
