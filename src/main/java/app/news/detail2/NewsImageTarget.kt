/*
 * A Glide target that draws a news item's bitmap into a shape image view. For news that is not
 * video, placeholders and loaded images are wrapped in a ripple with a translucent color. Video
 * news gets the drawables set bare. A failed load records the news id when caching was requested,
 * then passes the view and news to the optional callback with LOAD_CACHE_IMAGE. Drawing steps
 * catch exceptions and only print them.
 */
package app.news.detail2

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.loadmore.ClickEventType
import app.util5.createScaledDrawable
import app.util5.failedImageNewsIds
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.widget.SafeShapeImageView

class NewsImageTarget(news: News, imageView: SafeShapeImageView,
                      cacheImage: Boolean, sha: String, callback: ((View, News, ClickEventType) -> Unit)?, size: Point?,
                      viewHolder: NewsMediaViewHolder) : CustomTarget<Bitmap>() {

    private val news: News
    private val imageView: SafeShapeImageView
    private val cacheImage: Boolean
    private val callback: ((View, News, ClickEventType) -> Unit)?
    private val size: Point?
    private val owner: NewsMediaViewHolder

    init {
        this.imageView = imageView
        this.news = news
        this.callback = callback
        this.cacheImage = cacheImage
        this.size = size
        this.owner = viewHolder
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        try {
            resource.toString()
            // With a size, scaling goes through the view holder's createScaledDrawable extension;
            // otherwise the top-level createScaledDrawable is used. The result is nullable.
            val bitmapDrawable: BitmapDrawable? = if (this.size != null) this.owner.createScaledDrawable(this.imageView, resource) else createScaledDrawable(this.imageView, resource)
            // Video news sets the drawable even when it is null, which clears the image. Other
            // news keeps the previous drawable on null.
            if (this.news.isVideoNews()) {
                this.imageView.setImageDrawable(bitmapDrawable)
            } else if (bitmapDrawable != null) {
                this.imageView.setImageDrawable(RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(this.imageView.getContext(), R.color.translucent20)), bitmapDrawable, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadStarted(drawable: Drawable?) {
        try {
            if (this.news.isVideoNews()) {
                this.imageView.setImageDrawable(drawable)
            } else {
                // The placeholder may be null, and RippleDrawable accepts a null content layer.
                this.imageView.setImageDrawable(RippleDrawable(ColorStateList.valueOf(ContextCompat.getColor(this.imageView.getContext(), R.color.translucent20)), drawable, null))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadFailed(drawable: Drawable?) {
        // Only cached-image loads add the id to failedImageNewsIds; the callback runs either way,
        // when present.
        if (this.cacheImage) {
            failedImageNewsIds.add(this.news.newsId)
            this.news.newsId
        }
        this.callback?.let {
            it(this.imageView, this.news, ClickEventType.LOAD_CACHE_IMAGE)
        }
    }

    override fun onLoadCleared(drawable: Drawable?) {
        try {
            this.imageView.setImageDrawable(drawable)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
