/*
 * Loads a viewer image URL into the clicked view with Glide and shows or hides the binding's
 * infoRow depending on the result. invoke builds the request on the IO dispatcher with an
 * ImageLoadListener attached, then switches to Main to call into on the view. The listener later
 * runs on success or failure and changes only the activity's binding.
 */
package app.image.save

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.binding.ProgressPagerBinding

/**
 * 大图页图片加载：在 IO 线程构建请求，切回主线程加载到 ImageView，
 * 并根据加载结果显示或隐藏下载按钮
 */
class ImageClickHandler(
    val activity: ImageViewerActivity
) : Function2<View, String?, Unit> {

    override fun invoke(view: View, imgUrl: String?) {
        // Null or empty URLs start nothing, so the infoRow keeps whatever visibility it already
        // had.
        if (!TextUtils.isEmpty(imgUrl)) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                try {
                    val load = Glide.with(view).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .listener(ImageLoadListener(activity))
                    withContext(Dispatchers.Main) {
                        try {
                            // Views that are not ImageView get no load, so the listener never
                            // fires for them.
                            if (view is ImageView) {
                                load.into(view)
                            }
                        } catch (e: Throwable) {
                            e.message
                        }
                    }
                } catch (e: Throwable) {
                    e.message
                }
            }
        }
    }

    /**
     * The listener holds the activity only to reach its binding's infoRow.
     */
    private class ImageLoadListener(
        private val activity: ImageViewerActivity
    ) : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean
        ): Boolean {
            (activity.binding as ProgressPagerBinding).infoRow.visibility = View.VISIBLE
            // Returning false lets Glide go on to set the drawable on the ImageView target as
            // usual.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
        ): Boolean {
            (activity.binding as ProgressPagerBinding).infoRow.visibility = View.GONE
            // Returning true marks the failure as handled, so Glide does not pass it on to the
            // target's own onLoadFailed.
            return true
        }
    }
}
