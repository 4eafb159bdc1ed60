/*
 * Loads a news cover as a center-cropped, round-cornered bitmap of width by height through Glide.
 * It tries orgImgUrl first and uses imgUrl only when that gave no bitmap. Each attempt prints and
 * swallows any Throwable, so the result is null when both loads fail or both URLs are empty.
 */
package app.widget

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrenia.android.localnews.model.News
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class NewsCoverLoader(
    private val news: News,
    private val context: Context,
    private val cornerRadius: Float,
    private val width: Int,
    private val height: Int
) {

    suspend operator fun invoke(): Bitmap? {
        var coverImg: Bitmap? = null
        try {
            if (news.orgImgUrl.isNotEmpty()) {
                // The get call blocks the calling thread until Glide finishes the load.
                coverImg = Glide.with(context).asBitmap().load(news.orgImgUrl)
                    .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(cornerRadius.toInt())))
                    .submit(width, height)
                    .get()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        if (null == coverImg) {
            try {
                if (news.imgUrl.isNotEmpty()) {
                    coverImg = Glide.with(context).asBitmap().load(news.imgUrl)
                        .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(cornerRadius.toInt())))
                        .submit(width, height)
                        .get()
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return coverImg
    }
}
