/*
 * Dispatches one-argument callbacks on caseIndex. Results vary by branch: most return Unit, branch
 * 4 returns the user-info request's result, and branch 5 returns a regex group string.
 */
package app.dao

import android.view.View
import ad.control.AdController
import app.chat.NewsApi
import app.util5.UpEventUtils
import androidx.sqlite.SQLiteConnection
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.settings.CitySearchActivity
import cyrilio.ActivityUtils

/** 按 caseIndex 分派的单参数回调 */
class ViewActionHandler2(
    val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (caseIndex)
    {
        0 ->
        {
            with(p1 as SQLiteConnection) {
                // The statement is closed in finally, so it is released even if step
                // throws.
                val stmt = prepare("DELETE FROM pop_recommend_news")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
            }
            Unit
        }

        1 ->
        {
            (p1 as Throwable).message
            Unit
        }

        2 ->
        {
            p1 as View
            Unit
        }

        3 ->
        {
            (p1 as View).let {
                // If no activity is found for the view's context, nothing is launched.
                ActivityUtils.findActivity(it.context)?.let { activity ->
                    activity.startActivity(CitySearchActivity.Launcher.newIntent(activity, 1))
                }
            }
            Unit
        }

        4 ->
        {
            val p01 = p1 as NewsApi
            // The map holds a single campaign_id entry. It is cast unchecked to the non-null map
            // type that requestUserInfo takes.
            val map = HashMap<String?, Any?>().apply {
                this["campaign_id"] = UpEventUtils.instance.getAfCampaignId()
            }
            p01.requestUserInfo(map as HashMap<String, Any>)
        }

        5 ->
        {
            val p01 = p1 as MatchResult
            // The regex needs at least one group, otherwise index 1 throws. An unmatched optional
            // group yields an empty string.
            p01.groupValues[1]
        }

        else ->
        {
            p1 as View
            UpEventUtils.instance.logSimpleEvent("Listen_Player_Next_Click")
            // With ads disabled, the next news item plays at once. Otherwise only a state update
            // is posted.
            if (AdController.isAdsDisabled()) {
                ListenNewsPlayer.getInstance().playNextNews()
            } else {
                ListenNewsPlayer.getInstance().postStateUpdate()
            }
            Unit
        }
    }
}
