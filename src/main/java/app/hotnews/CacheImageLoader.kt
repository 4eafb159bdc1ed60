/*
 * Reacts to list item events by starting a news image preload into the event's view. The preload
 * runs in the host's lifecycle scope, so the work is tied to that host. An event does something
 * only if its type is a cache-image kind, its payload is a News and its view is a
 * ShapeableImageView. Every other event is ignored.
 */
package app.hotnews

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.functions.Function3
import app.loadmore.ClickEventType
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.home.news.MainMediaNewsListFragment
import com.telrenia.android.localnews.ui.news.hot.HotNewsActivity

// message 0: host is a HotNewsActivity, otherwise a MainMediaNewsListFragment
class CacheImageLoader(
    private val host: Any,
    private val message: Int,
) : Function3<View, Any, ClickEventType, Unit> {

    override fun invoke(p1: View, p2: Any, p3: ClickEventType) {
        when (message) {
            0 -> {
                // The cast runs before any event check. With message 0, every call, including
                // ignored ones, therefore needs a HotNewsActivity host or it throws
                // ClassCastException.
                val activity = host as HotNewsActivity
                if (p3 == ClickEventType.LOAD_CACHE_IMAGE && p2 is News && p1 is ShapeableImageView) {
                    preloadNewsImage(
                        p1,
                        activity.lifecycleScope,
                        p2
                    )
                }
                // The activity host also preloads for LOAD_CACHE_IMAGE_SPEC, with the same
                // arguments as the plain case. The fragment branch ignores that type.
                if (p3 == ClickEventType.LOAD_CACHE_IMAGE_SPEC && p2 is News && p1 is ShapeableImageView) {
                    preloadNewsImage(
                        p1,
                        activity.lifecycleScope,
                        p2
                    )
                }
            }
            else -> {
                // Here the cast runs only after the event matches, so non-matching events never
                // touch the host.
                if (p3 == ClickEventType.LOAD_CACHE_IMAGE && p2 is News && p1 is ShapeableImageView) {
                    preloadNewsImage(
                        p1,
                        (host as MainMediaNewsListFragment).lifecycleScope,
                        p2
                    )
                }
            }
        }
    }

}
