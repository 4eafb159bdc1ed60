// Stand-in for TradPlus ADX's internal impression-tracking request, under the name the merged dispatchers use: nothing is sent (no network).
package app.tracking

object TrackingRequester {
    @JvmStatic
    fun send(payload: Any?, tracker: Any?, url: String?) {
    }

    /** A VAST tracker URL the SDK would request; nothing is sent. */
    @JvmStatic
    fun trackUrl(url: String?, mediaUrl: String?) {
    }
}
