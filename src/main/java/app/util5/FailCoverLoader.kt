/*
 * Loads the news item's original image URL into an ImageView with Glide. The image is
 * center-cropped, cached on disk and shown over a rounded icon placeholder. The request is built
 * on the caller's thread, and only into() runs on the main thread.
 */
package app.util5

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.widget2.RoundedIconDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class FailCoverLoader(
    private val view: ImageView,
    private val news: News,
) {

    /**
     * Silences the unused-result lint warning for the builder calls whose return values are
     * dropped.
     */
    @SuppressLint("CheckResult")
    suspend fun load() {
        // Returning true from onLoadFailed marks the failure as handled, so the target's failure
        // callback is skipped. Returning false from onResourceReady lets Glide put the image into
        // the view as usual.
        val builder = Glide.with(view.context).load(news.orgImgUrl).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean,
            ): Boolean {
                return true
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean,
            ): Boolean {
                return false
            }
        })
        builder.placeholder(
            RoundedIconDrawable(view.context)
        )
        // DiskCacheStrategy.ALL keeps both the downloaded data and the transformed result on disk.
        builder.centerCrop().diskCacheStrategy(
            DiskCacheStrategy.ALL
        ).centerCrop().let {
            // 加载到view需在主线程
            withContext(Dispatchers.Main) {
                it.into(view)
            }
        }
    }
}
