/*
 * Shows a decoded bitmap in an ImageView from a coroutine. Video news gets the bitmap as a plain
 * drawable, and other news gets a scaled drawable wrapped in a ripple. The BitmapDrawable is built
 * on the caller's thread, and every view change happens on the main thread.
 */
package app.util5

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DetailCoverLoader(
    private val view: ImageView,
    private val bitmap: Bitmap,
    private val news: News,
) {

    suspend fun load() {
        val bitmapDrawable = BitmapDrawable(view.context.resources, bitmap)
        withContext(Dispatchers.Main) {

            // Built on the main thread from the view and bitmap, even for video news, where the
            // result goes unused.
            val pDrawable = createScaledDrawable(view, bitmap)

            if (news.isVideoNews()) {
                view.setImageDrawable(bitmapDrawable)
            } else {
                // A null scaled drawable leaves the view's current image untouched. Otherwise it
                // becomes the ripple's content, with translucent20 as the ripple color and no
                // mask.
                if (pDrawable != null) {
                    view.setImageDrawable(
                        RippleDrawable(
                            ColorStateList.valueOf(
                                ContextCompat.getColor(
                                    view.context, R.color.translucent20
                                )
                            ), pDrawable, null
                        )
                    )
                }
            }
        }
    }
}
