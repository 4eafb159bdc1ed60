/*
 * Handles a failed location request started from LocationGuideActivity. It sets the shared flag
 * and, when NewsApplication.isBackground is true and isPlayServicesAvailable passes, retries
 * through owner.geolocator with a GuideLocationListener and a TaggedCallback built with 6. In
 * every other case it passes -2 straight to the continuation.
 */
package app.location

import androidx.media3.exoplayer.hls.GuideLocationListener
import ads.adapter.MintegralRewardListener
import app.callbacks.TaggedCallback
import app.dao.ActionLambda2
import app.dao.ClickActionHandler
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.home.LocationGuideActivity
import kotlin.jvm.internal.Ref
import progress.ProgressEvent
import progress.ProgressListener

class LocationGuideListener(isUserCancelled: Ref.BooleanRef, locator: CityLocator, activity: LocationGuideActivity, presenter: ActionLambda2, continuation: ClickActionHandler) : ProgressListener {
    val resolved = isUserCancelled
    val owner = locator
    val activity = activity
    val presenter = presenter
    val callback = continuation
    override fun onError(error: ProgressEvent) {
        resolved.element = true
        if (!NewsApplication.isBackground || !MintegralRewardListener.isPlayServicesAvailable(activity)) {
            // Unlike LocationFailureListener, this path drops the error text and bypasses
            // notifyError, so the continuation only receives -2.
            callback.invoke(-2)
        } else {
            owner.geolocator.requestLocation(activity, true, GuideLocationListener(owner, activity, presenter, callback), TaggedCallback(callback, 6))
        }
    }
}
