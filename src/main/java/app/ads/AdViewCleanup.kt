package app.ads

import android.view.ViewGroup

class AdViewCleanup(private val host: AdViewHost) {

    fun cleanup() {
        val ad = host.adView ?: return
        (ad.parent as? ViewGroup)?.removeAllViews()
        ad.destroy()
        host.adView = null
    }
}
