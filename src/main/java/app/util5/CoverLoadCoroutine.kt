/*
 * Starts a Glide load of the news item's image URL as a bitmap, applies CoverTransformation, and
 * delivers the result to a private CustomTarget that holds the same view, scope and news. When the
 * bitmap is ready, the target hands it to DetailCoverLoader inside an IO coroutine. When the
 * request is cleared, the target puts the placeholder back on the main thread. Both paths run only
 * while the lifecycle scope is active, and a failed load leaves the view unchanged.
 */
package app.util5

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telrenia.android.localnews.model.News
import transform.ImageTransformation as CoverTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CoverLoadCoroutine(private val coverView: ImageView, private val news: News, private val scope: LifecycleCoroutineScope) {
    fun load() {
        val request = Glide.with(coverView.context).asBitmap().load(news.imgUrl)
        val context = coverView.context
        request.transform(CoverTransformation(context))
        // ALL caches both the source data and the transformed bitmap on disk.
        request.diskCacheStrategy(DiskCacheStrategy.ALL).into(CoverLoadCallback(coverView, scope, news))
    }

    private class CoverLoadCallback(private val coverView: ImageView, private val scope: LifecycleCoroutineScope, private val news: News) : CustomTarget<Bitmap>() {
        override fun onLoadCleared(placeholder: Drawable?) {
            try {
                // Skips the launch once the lifecycle scope's job is cancelled, so the view of a
                // destroyed screen is not touched.
                if (scope.isActive) {
                    scope.launch(Dispatchers.IO) {
                        withContext(Dispatchers.Main) {
                            coverView.setImageDrawable(placeholder)
                        }
                    }
                }
            } catch (e: Throwable) {
            }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                if (scope.isActive) {
                    scope.launch(Dispatchers.IO) {
                        DetailCoverLoader(coverView, resource, news).load()
                    }
                }
            } catch (e: Throwable) {
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
        }
    }
}
