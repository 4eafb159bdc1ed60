package androidx.media3.exoplayer.hls

import android.location.Location
import androidx.lifecycle.lifecycleScope
import app.dao.ActionLambda2
import app.dao.ClickActionHandler
import app.location.CityLocator
import app.location.StartOnlyGeocoderCoroutine
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import kotlinx.coroutines.launch
import locationresult.LocationResultListener

/**
 * The guide's fix listener: it turns the fix into a city on the guide screen, which hands it to
 * presenter, or a failure code to callback (-2 for a null fix).
 */
class GuideLocationListener(
    val owner: CityLocator,
    val activity: LocationGuideActivity,
    val presenter: ActionLambda2,
    val callback: ClickActionHandler
) : LocationResultListener {
    override fun onLocation(location: Location?) {
        val found = location ?: run {
            callback.invoke(-2)
            return
        }
        activity.lifecycleScope.launch {
            StartOnlyGeocoderCoroutine(found, callback, presenter, activity)(this)
        }
    }
}
