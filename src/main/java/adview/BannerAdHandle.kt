package adview

import adcontrol.AdRenderHandle
import com.jalvator.ads.optAdApi.renderview.IRenderView

/**
 * A shown banner ad.
 */
class BannerAdHandle(private val view: IRenderView) : AdRenderHandle {
    override fun destroy() {
        view.destroy()
    }
}
