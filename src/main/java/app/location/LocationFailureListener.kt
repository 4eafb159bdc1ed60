/*
 * Handles a failed location request for CityLocator. It first sets the shared flag. If the
 * activity is still reachable, NewsApplication.isBackground is true and isPlayServicesAvailable
 * passes, it retries through owner.geolocator with new success and error listeners. Otherwise it
 * reports -2 with the error's text.
 */
package app.location

import android.app.Activity
import androidx.media3.exoplayer.analytics.LocationErrorListener
import ads.adapter.MintegralRewardListener
import app.location.CityLocator.LocationCallback
import com.telrenia.android.localnews.NewsApplication
import kotlin.jvm.internal.Ref
import progress.ProgressEvent
import progress.ProgressListener
import java.lang.ref.WeakReference

class LocationFailureListener(isUserCancelled: Ref.BooleanRef, reference: WeakReference<Activity>, locator: CityLocator, allowUpdate: Boolean, val callback: LocationCallback) : ProgressListener {
    val resolved = isUserCancelled
    val activityRef = reference
    val owner = locator
    val flag = allowUpdate
    override fun onError(error: ProgressEvent) {
        resolved.element = true
        // The activity is held weakly, so a collected one reads as null here, and the request
        // falls through to the -2 report.
        val activity = activityRef.get()
        if (activity != null &&
            NewsApplication.isBackground &&
            MintegralRewardListener.isPlayServicesAvailable(activity)
        ) {
            // The retry passes the same flag and callback on, with true as the second argument to
            // requestLocation.
            owner.geolocator.requestLocation(activity, true, LocationSuccessListener(owner, flag, callback), LocationErrorListener(5, owner, callback))
            return
        }
        owner.notifyError(callback, -2, error.toString())
    }
}
