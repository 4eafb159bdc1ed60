package push

import android.graphics.Bitmap
import app.util5.dpToPx
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R

/**
 * Loads a bitmap from url and always reports exactly once through callback, with null when loading
 * fails.
 */
class BitmapLoadTask(
    val width: Float,
    val url: String,
    val height: Float,
    val callback: (bitmap: Bitmap?) -> Unit
) {

    fun load() {
        // Any exception while building or starting the request is caught and reported as
        // callback(null).
        runCatching {

            val requestManager =
                if (width == 0f) {
                    val application = NewsApplication.getApp()
                    Glide.c(application).f(application).g()
                } else {
                    val application = NewsApplication.getApp()
                    Glide.c(application).f(application).g().k(
                        dpToPx(width).toInt(),
                        dpToPx(height).toInt(),
                    )
                }

            val request = requestManager
                .H(url)
                .g(R.drawable.resident_notification_news_loading)
                .l(R.drawable.resident_notification_news_loading)
                .a(v6.h().w(n6.i(), n6.y_2(dpToPx(8f).toInt())))
            request.E(BitmapTarget(url, callback), null, request, z6.e_2.a)
        }.onFailure {
            callback(null)
            it.printStackTrace()
        }
    }


}
