package com.google.android.exoplayer2.analytics

import android.location.Location
import location2.LocationRequester
import locationresult.LocationResultListener

/**
 * Passes on only the first fix of a request: it stops the locator and tells callback.
 */
class FirstLocationListener(
    private val requester: LocationRequester,
    private val done: BooleanArray,
    private val callback: LocationResultListener
) : LocationResultListener {
    override fun onLocation(location: Location?) {
        if (!done[0]) {
            done[0] = true
            requester.stopLocator()
            callback.onLocation(location)
        }
    }
}
