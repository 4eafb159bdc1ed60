package nativead

import adcontrol.AdRenderHandle
import com.jalvator.ads.optAdApi.renderview.IRenderView

/**
 * A shown native ad.
 */
class NativeAdHandle(private val view: IRenderView) : AdRenderHandle {
    override fun destroy() {
        view.destroy()
    }
}
