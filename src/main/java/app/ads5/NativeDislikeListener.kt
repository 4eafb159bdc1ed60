package app.ads5

import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeDislikeListener

/**
 * The close button of a TopOn native ad closes it, as the adapter's close report.
 */
class NativeDislikeListener(private val adapter: NativeAdAdapter) : ATNativeDislikeListener() {
    override fun onAdCloseButtonClick(view: ATNativeAdView?, info: ATAdInfo?) {
        adapter.reportClose()
    }
}
