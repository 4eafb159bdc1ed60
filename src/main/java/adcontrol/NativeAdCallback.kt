package adcontrol

import ad.control.AdListener2
import ad.control.BannerAdCallback
import ad.novamob.BannerRenderListener
import android.widget.FrameLayout
import com.jalvator.ads.optAdApi.listener.OptAdRenderShowListener

/**
 * The render listener of a native ad shown in a banner container's slot.
 */
class NativeAdCallback(
    callback: BannerLoadListener,
    positionId: String,
    showType: String,
    parent: FrameLayout,
    kind: Int,
    slot: AdListener2? = null,
) : OptAdRenderShowListener by BannerRenderListener(
    BannerAdCallback(callback, positionId, showType, parent, kind, slot), positionId
)
