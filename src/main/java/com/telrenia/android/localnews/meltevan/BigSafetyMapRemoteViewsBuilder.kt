/*
 * Builds the RemoteViews for the large safety-map home screen widget from MelteVanHelper's city
 * report. It records an update timestamp in MMKV and renders a rounded background bitmap from a
 * drawable resolved under a forced night configuration. It then fills either the report content,
 * where a tap opens SplashActivity, or a no-data panel, where a tap asks MelteVanService to
 * refresh this widget. Any throwable yields the bare layout.
 */
package com.telrenia.android.localnews.meltevan

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.util.SizeF
import android.view.View
import android.widget.RemoteViews
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.maps.SafetyReportActivity
import com.telrenia.android.localnews.ui.splash.SplashActivity
import com.tencent.mmkv.MMKV
import app.network.isNetworkConnected
import app.util5.dpToPx
import app.util5.ImageUtils

suspend fun bigSafetyMapRemoteViewsBuilder(
    context: Context, size: SizeF?, appWidgetId: Int
): RemoteViews {
    try {
        val simpleName = BigSafetyMapMelteVan::class.java.name
        try {
            // Stores the build time under a key ending in the class's full name; a storage failure
            // is ignored so the widget is still built.
            MMKV.defaultMMKV().encode("last_up_desk_widget_time_" + simpleName, System.currentTimeMillis())
        } catch (e: Exception) {
            e.toString()
        }
        val melteVanBaseView = RemoteViews(context.packageName, R.layout.view_big_safety_map_desk_widget)

        // Placeholder text: overwritten with the report total when data arrives, and left as is on
        // the no-data path.
        melteVanBaseView.setTextViewText(R.id.tv_total, context.getString(R.string.App_Loading_News))

        // Force night mode so the background drawable is resolved in its dark variant
        val melteVanConfiguration = Configuration(context.resources.configuration)
        // AND with the inverted UI_MODE_NIGHT_MASK clears the old night bits before NIGHT_YES is
        // OR-ed in, so the result is night whatever the device setting, with other uiMode bits
        // kept.
        melteVanConfiguration.uiMode = (melteVanConfiguration.uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or Configuration.UI_MODE_NIGHT_YES
        val melteVanContext = context.createConfigurationContext(melteVanConfiguration)
        val drawable = melteVanContext.resources.getDrawable(R.drawable.set_your_primary_location, null)!!
        // When the host supplies no size, 304 by 193 dp is used instead.
        val targetImageBitmap = ImageUtils.toRoundedBitmap(drawable,
            (size?.width ?: dpToPx(304)).toInt(), (size?.height ?: dpToPx(193)).toInt(), dpToPx(14)
        )

        if (targetImageBitmap != null) melteVanBaseView.setImageViewBitmap(R.id.iv_bg, targetImageBitmap)

        val resp1 = MelteVanHelper.queryCityReport()
        if (resp1 != null) {
            melteVanBaseView.setViewVisibility(R.id.rl_content, View.VISIBLE)
            melteVanBaseView.setViewVisibility(R.id.ll_no_data, View.GONE)

            melteVanBaseView.setTextViewText(R.id.tv_total, context.getString(R.string.App_Map_Report_Sum) + ": " + resp1.count1)
            var cityName = resp1.cityName
            if (cityName.isEmpty()) cityName = resp1.adminName
            var percentValue = 0
            val statusText: String
            // The percent is the change of count1 relative to count2, truncated by integer
            // division: 30 vs 20 gives increase 50, 15 vs 20 gives decrease 25, 21 vs 20 gives 5.
            // With count2 zero the division is skipped and the value is 0 if count1 is also zero,
            // otherwise 100.
            if (resp1.count2 > 0) {
                if (resp1.count1 >= resp1.count2) {
                    //上升
                    statusText = context.getString(R.string.App_Map_Report_increase)
                    percentValue = ((resp1.count1 - resp1.count2) * 100) / resp1.count2
                } else {
                    //下降
                    statusText = context.getString(R.string.App_Map_Report_decrease)
                    percentValue = ((resp1.count2 - resp1.count1) * 100) / resp1.count2
                }
            } else {
                statusText = context.getString(R.string.App_Map_Report_increase)
                percentValue = if (resp1.count1 == 0) {
                    0
                } else {
                    100
                }
            }
            val title1 = context.getString(
                R.string.App_Map_Report_Detail1,
                context.getString(R.string.App_Map_Day2),
                cityName,
                " " + resp1.count1 + " "
            )

            val title2 = context.getString(
                R.string.App_Map_Report_Detail2,
                context.getString(R.string.App_Map_Day2),
                " " + resp1.count2 + " ",
                statusText,
                "$percentValue%"
            )
            // buildBoldText receives exactly the padded strings inserted into the titles, so
            // padding or percent-format changes must be made in both places.
            melteVanBaseView.setTextViewText(R.id.tv_detail1, SafetyReportActivity.TextUtil.buildBoldText(title1, " " + resp1.count1 + " "))
            melteVanBaseView.setTextViewText(R.id.tv_detail2, SafetyReportActivity.TextUtil.buildBoldText(title2, " " + resp1.count2 + " ", "$percentValue%"))

            val newsIntent = Intent(context, SplashActivity::class.java)
            newsIntent.putExtra("intent_param_from", 100023)
            // FLAG_UPDATE_CURRENT replaces extras of a matching PendingIntent; Android 12 and
            // later require a mutability flag, hence FLAG_IMMUTABLE.
            val detailNewsPendingIntent = PendingIntent.getActivity(
                context,
                MelteVanHelper.requestCode(),
                newsIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else 0
            )
            melteVanBaseView.setOnClickPendingIntent(R.id.notice_root, detailNewsPendingIntent)

            return melteVanBaseView
        } else {
            melteVanBaseView.setViewVisibility(R.id.rl_content, View.GONE)
            melteVanBaseView.setViewVisibility(R.id.ll_no_data, View.VISIBLE)
            if (isNetworkConnected(context)) {
                melteVanBaseView.setImageViewResource(R.id.iv_no_data, R.drawable.ic_newspaper)
                melteVanBaseView.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_NoData))
            } else {
                melteVanBaseView.setImageViewResource(R.id.iv_no_data, R.drawable.ic_no_network)
                melteVanBaseView.setTextViewText(R.id.tv_no_data, context.getString(R.string.App_Comment_Failed_Network))
            }

            val refreshIntent = Intent(context, MelteVanService::class.java).apply {
                action = "REFRESH_WIDGET"
                putExtra("EXTRA_KEY_APP_WIDGET_ID", appWidgetId)
                putExtra("EXTRA_KEY_WIDGET_TYPE", 10)
            }
            // Using appWidgetId as request code gives each widget instance its own PendingIntent;
            // intents differing only in extras would otherwise match, and FLAG_UPDATE_CURRENT
            // would overwrite one widget's id with another's.
            val refreshPendingIntent = PendingIntent.getService(
                context, appWidgetId, refreshIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else 0
            )
            // Here the whole root is the tap target, whereas the data path binds only notice_root.
            melteVanBaseView.setOnClickPendingIntent(R.id.rootView, refreshPendingIntent)
        }
        return melteVanBaseView
    } catch (e: Throwable) {
        // Any failure falls back to the plain layout below
    }
    // Reached only after a throwable: the layout is returned with no text, bitmap or click action
    // set.
    return RemoteViews(context.packageName, R.layout.view_big_safety_map_desk_widget)
}
