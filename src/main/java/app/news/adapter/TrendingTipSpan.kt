/*
 * Makes a piece of text clickable so that a tap opens a tip dialog for one trend, passing that
 * trend's data to the dialog as JSON.
 */
package app.news.adapter

import android.content.Context
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.util.JsonUtil
import com.telrenia.android.localnews.network.rsp.DailyTrendingNewsInfo
import com.telrenia.android.localnews.ui.dialog.AddTrendsWidgetTipDialog
import cyrilio.ActivityUtils

class TrendingTipSpan(
    private val context: Context,
    private val trendInfo: GoogleTrendAdapter.GoogleTrendItem.Trend,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        // The activity is resolved from the context given to the constructor, not from the tapped
        // widget; if it is not a FragmentActivity, the tap does nothing.
        val activity = ActivityUtils.getActivity(context)
        if (activity != null && activity is FragmentActivity) {
            val googleTrend: DailyTrendingNewsInfo = trendInfo.data
            AddTrendsWidgetTipDialog().apply {
                arguments = Bundle().apply {
                    // The dialog receives the trend as a JSON string under this key rather than as
                    // an object, so it must parse it back from its arguments.
                    putString("EX_KEY_TRENDING_NEWS_INFO", JsonUtil.toJson(googleTrend))
                }
            }.showDialog(activity.supportFragmentManager)
        }
    }

}
