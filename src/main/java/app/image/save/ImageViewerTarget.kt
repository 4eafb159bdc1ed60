/*
 * Receives the full image for saving and falls back once to a cover URL when that load fails. On
 * success, either target stores the bitmap on the activity and starts ImageSaveCoroutine.save on
 * the IO dispatcher; a null bitmap disables the download icon instead. When the primary target
 * fails, it looks up the page at startPosition. Only a cover ImageBean with a URL is loaded into
 * BackupImageTarget, and that target's own failure shows a toast and disables the icon without
 * further retries.
 */
package app.image.save

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util5.showToast
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.ImageModel
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 大图下载目标：加载失败时改用封面地址重新加载一次
 */
class ImageViewerTarget(val activity: ImageViewerActivity) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The bitmap is stored on the activity before the save coroutine is started with that
        // activity.
        activity.currentBitmap = (resource as BitmapDrawable).bitmap
        if (activity.currentBitmap == null) {
            activity.updateDownloadIcon(false)
            return
        }
        activity.lifecycleScope.launch(Dispatchers.IO, block = { ImageSaveCoroutine.save(activity) })
    }

    private inner class BackupImageTarget : CustomTarget<Drawable>() {
        override fun onLoadCleared(placeholder: Drawable?) {
        }

        override fun onResourceReady(
            resource: Drawable,
            transition: Transition<in Drawable>?
        ) {
            activity.currentBitmap = (resource as BitmapDrawable).bitmap
            if (activity.currentBitmap == null) {
                activity.updateDownloadIcon(false)
                return
            }
            activity.lifecycleScope.launch(Dispatchers.IO, block = { ImageSaveCoroutine.save(activity) })
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // The toast and the icon update run on Main after a hop through IO.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                withContext(Dispatchers.Main) {
                    activity.getString(R.string.App_Download_Image_Fail).showToast()
                    activity.updateDownloadIcon(false)
                }
            }
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        val startPosition = activity.startPosition
        // A negative startPosition has no page to fall back to, so only the icon is disabled.
        if (startPosition < 0) {
            activity.updateDownloadIcon(false)
            return
        }

        val adapter = activity.adapter
        // With no adapter nothing happens: there is no fallback, toast or icon change.
        if (adapter != null) {
            val model = adapter.imageModels.get(startPosition)

            if (model !is ImageModel.ImageBean) {
                activity.updateDownloadIcon(false)
                return
            }

            // Only a cover image supplies the fallback URL. For any other page it is null, which
            // the empty check below turns into the failure toast.
            val cover = if (model.isCover) {
                model.url
            } else {
                null
            }

            val imageUrl = cover.orEmpty()
            if (TextUtils.isEmpty(imageUrl)) {
                activity.getString(R.string.App_Download_Image_Fail).showToast()
                activity.updateDownloadIcon(false)
                return
            }
            activity.lifecycleScope.launch(Dispatchers.IO) {
                val request = Glide.with(activity).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL)
                request.into(BackupImageTarget())
            }
        }
    }
}
