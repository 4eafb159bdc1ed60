/*
 * Acts as a click callback that preloads a news image into the clicked view, using the lifecycle
 * scope of the activity found from the binding's cover image.
 */
package app.news.adapter

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.loadmore.ClickEventType
import app.util5.preloadNewsImage
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News
import cyrilio.ActivityUtils
import ui.binding.GoogleTrendItemBinding

/**
 * 点击事件中加载图片
 */
class ShapeImageLoadAction(
    private val binding: GoogleTrendItemBinding
) : (View, Any, ClickEventType) -> Unit {

    override fun invoke(view: View, any: Any, type: ClickEventType) {
        // Any other event type, payload or view is ignored without effect.
        if (type == ClickEventType.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
            val activity = ActivityUtils.getActivity(binding.ivCover.context)
            if (activity != null && activity is FragmentActivity) {
                view.preloadNewsImage(activity.lifecycleScope, any)
            }
        }
    }
}
