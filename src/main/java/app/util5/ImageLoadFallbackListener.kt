/*
 * Glide request listener for news images that reacts only to failed loads. On failure it adds the
 * news id to failedImageNewsIds when reportOnFail is set. It then hands the image view, the news
 * item and LOAD_CACHE_IMAGE_SPEC to onFallback so the caller can load a replacement.
 */
package app.util5

import android.graphics.drawable.Drawable
import android.view.View
import app.loadmore.ClickEventType
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.model.News

class ImageLoadFallbackListener(
    private val reportOnFail: Boolean,
    private val news: News,
    private val onFallback: (View, Any, ClickEventType) -> Unit,
    private val imageView: ShapeableImageView
) : RequestListener<Drawable?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean,
    ): Boolean {
        if (reportOnFail) {
            failedImageNewsIds.add(news.newsId)
        }

        onFallback(
            imageView,
            news,
            ClickEventType.LOAD_CACHE_IMAGE_SPEC
        )
        // Returning true tells Glide the failure is handled, so Glide does not apply its own error
        // drawable over whatever onFallback loads.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        // False lets Glide put the loaded drawable into the target as usual.
        return false
    }
}
