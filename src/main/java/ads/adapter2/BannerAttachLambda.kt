/*
 * Runs as a coroutine body that moves the owner's banner view into a given container and shows it;
 * when the owner has no banner it does nothing.
 */
package ads.adapter2

import android.content.res.Resources
import android.util.TypedValue
import android.view.ViewGroup
import ads.session.AdSession
import com.jalvator.ads.ad.data.OptAdInfoInner
import kotlinx.coroutines.CoroutineScope

/** Moves the owner's banner into [container] at a height of 50dp and shows it. */
class BannerAttachLambda(
    private val owner: BannerAd,
    private val container: ViewGroup
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val banner = owner.banner
        if (banner != null) {
            // A view can have only one parent, so the banner is detached from its current one
            // first; otherwise addView below would throw.
            if (banner.parent is ViewGroup) {
                (banner.parent as ViewGroup).removeView(banner)
            }
            banner.showAd()
            val heightDp = 50
            // Converts 50dp with the system display metrics, not the container's; at density 2.75
            // this gives 137.5, which is truncated to 137 px.
            val heightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                heightDp.toFloat(),
                Resources.getSystem().displayMetrics
            )
            val params = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                heightPx.toInt()
            )
            container.addView(banner, params)
        }
    }
}

class AdSessionInfoLambda(
    private val info: OptAdInfoInner?,
    private val session: AdSession
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (info != null) {
            val listener = session.listener
        }
    }
}
