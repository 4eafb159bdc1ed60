/*
 * Reacts to list events by preloading a news item's image into its image view; other event types,
 * items or views are ignored.
 */
package app.topic.binding

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.topic.TopicFragment
import app.functions.TriFunction
import app.loadmore.ClickEventType
import app.util5.preloadNewsImage
class TopicImageBinder(private val fragment: TopicFragment) :
    TriFunction<View, Any, ClickEventType, Unit> {
    override fun invoke(view: View, any: Any, type: ClickEventType) {
        if (type == ClickEventType.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
            view.apply {
                // The fragment's lifecycleScope is passed, a scope that is cancelled when the
                // fragment is destroyed.
                preloadNewsImage(
                    view, fragment.lifecycleScope, any
                )
            }
        }
    }
}
