/*
 * Handles click events by preloading a news image into the clicked view. It acts only on
 * LOAD_CACHE_IMAGE events whose payload is a News and whose view is a ShapeableImageView, and
 * ignores all others.
 */
package news.image

import android.app.Activity
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.loadmore.ClickEventType
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import app.functions.TriFunction

class CacheImageLoader(private val activity: Activity) : TriFunction<View, Any, ClickEventType, Unit> {

    override fun invoke(view: View, any: Any, type: ClickEventType) {
        if (type == ClickEventType.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
            // The cast needs the activity to be a LifecycleOwner, and the preload runs in that
            // lifecycle's scope.
            view.preloadNewsImage((activity as LifecycleOwner).lifecycleScope, any)
        }
    }

}
