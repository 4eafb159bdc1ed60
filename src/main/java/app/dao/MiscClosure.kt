package app.dao

import android.content.Intent
import android.view.View
import app.chat.NewsApi
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.home.weather.HourlyWeatherDetailActivity
import cyrilio.ActivityUtils

// Shared callback class; kind selects which one runs.
class MiscClosure(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // The weather of the located city opens its hourly forecast.
            1 -> ActivityUtils.findActivity((p1 as View).context)?.let { activity ->
                activity.startActivity(Intent(activity, HourlyWeatherDetailActivity::class.java))
            }
            // The candidate list request.
            2 -> return (p1 as NewsApi).getUsCandidateList()
            // The player's previous button.
            7 -> ListenNewsPlayer.getInstance().playPreviousNews()
            // A tap on the row itself does nothing; its categories take the clicks.
            else -> p1 as View
        }
        return Unit
    }
}
