package runnables

import android.view.View
import android.view.ViewGroup
import news.CommentGuideController

/**
 * Posted on the touch-blocking guide overlay; when it runs the overlay leaves its parent, so
 * touches reach the list again. [kind] 8 is the only use: target is the overlay view, argument
 * the CommentGuideController that added it.
 */
class GuideOverlayDismisser(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
    override fun run() {
        val overlay = target as View
        (overlay.parent as? ViewGroup)?.removeView(overlay)
        val controller = argument as CommentGuideController
        // A newer overlay added by a later call stays in place.
        if (controller.guideOverlay === overlay) {
            controller.guideOverlay = null
        }
    }
}
