package location2.locator

import android.app.Activity
import locationresult.LocationResultListener
import progress.ProgressListener

/**
 * One source of location fixes: start reports fixes or a failure until stop is called.
 */
interface Locator {
    fun start(activity: Activity, positionCallback: LocationResultListener, errorCallback: ProgressListener)

    fun stop()
}
