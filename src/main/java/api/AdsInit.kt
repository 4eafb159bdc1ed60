package api

import ad.control.AdController

/** The ad switch that the video pager asks before it shows an ad page. */
object AdsInit {
    /** True while ads are on: an ad page then gets a fresh ad each time it plays. */
    @JvmStatic
    fun showAds(): Boolean = !AdController.isAdDisabled()
}
