/*
 * Detaches, destroys and clears the banner host's AdView, and does nothing when it is already
 * null.
 */
package app.ads

import android.view.ViewGroup

class AdViewCleanup(private val host: BannerAdController) {

    fun cleanup() {
        val ad = host.adView ?: return
        (ad.parent as? ViewGroup)?.removeAllViews()
        ad.destroy()
        host.adView = null
    }
}
