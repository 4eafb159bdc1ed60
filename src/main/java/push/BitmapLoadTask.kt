/*
 * Loads an image from a URL into a bitmap with Glide on the application context, center-cropped
 * with rounded corners, and hands it to the callback through a BitmapTarget. Errors thrown while
 * the request is built report null.
 */
package push

import android.graphics.Bitmap
import app.util5.dpToPx
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R

class BitmapLoadTask(
    val width: Float,
    val url: String,
    val height: Float,
    val callback: (bitmap: Bitmap?) -> Unit
) {

    fun load() {
        runCatching {

            val requestManager =
                if (width == 0f) {
                    val application = NewsApplication.getApp()
                    Glide.with(application).asBitmap()
                } else {
                    val application = NewsApplication.getApp()
                    Glide.with(application).asBitmap().override(
                        dpToPx(width).toInt(),
                        dpToPx(height).toInt(),
                    )
                }

            val request = requestManager
                .load(url)
                .placeholder(R.drawable.resident_notification_news_loading)
                .error(R.drawable.resident_notification_news_loading)
                .apply(com.bumptech.glide.request.RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(dpToPx(8f).toInt())))
            request.into(BitmapTarget(url, callback))
        }.onFailure {
            callback(null)
            it.printStackTrace()
        }
    }


}
