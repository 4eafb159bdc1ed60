/*
 * Glide target that shows a paragraph image in the holder's avatarImage view. While the image
 * loads, the placeholder is shown under a translucent ripple. Once the bitmap arrives, the view is
 * resized to the screen width minus 16dp per side at the image's aspect ratio. The bitmap is then
 * scaled to exactly that size, kept in holder.scaledBitmap and shown under the same ripple.
 * Clearing restores the given drawable, and a failed load changes nothing.
 */
package app.news.detail2

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import app.util5.dpToPx
import app.util5.getScreenSize
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.ui.R

class ParagraphImageTarget(val holder: NewsImageViewHolder) : CustomTarget<Bitmap>() {
    override fun onLoadStarted(drawable: Drawable?) {
        val w1 = holder.imageUrl
        try {
            val drawable1 =
                RippleDrawable(
                    ColorStateList.valueOf(
                        ContextCompat.getColor(holder.binding.avatarImage.context, R.color.translucent20)
                    ),
                    drawable,
                    null
                )
            holder.binding.avatarImage.setImageDrawable(drawable1)

        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onLoadCleared(drawable: Drawable?) {
        holder.binding.avatarImage.setImageDrawable(drawable)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val u = holder.binding
        try {
            // 按图片宽高比，宽度为屏幕宽度减去两侧 16dp
            val imgHeightF = resource.height.toFloat().div(resource.width)
            val layoutParams = u.avatarImage.layoutParams
            val imgWidthF = u.avatarImage.context.getScreenSize().x - 16.dpToPx() * 2.0f
            // With a 1080px screen at density 3, 16dp is 48px, so the width is 1080 - 96 = 984; an
            // 800x600 bitmap gives a ratio of 0.75 and a height of 738.
            val imgHeight = (imgHeightF * imgWidthF).toInt()
            // Returns without touching the view only when both width and height are zero.
            if (imgWidthF == 0f && imgHeight == 0) {
                return
            }

            layoutParams.height = imgHeight
            layoutParams.width = imgWidthF.toInt()
            // The width is read back from the layout params so the scaled bitmap matches the
            // truncated integer width given to the view.
            val imgWidth = layoutParams.width

            val v = u.avatarImage
            // Set layout params
            v.layoutParams = layoutParams

            resource.toString()
            // Create scaled bitmap
            holder.scaledBitmap =
                Bitmap.createScaledBitmap(resource, imgWidth, imgHeight, false)

            // Set drawable with scaled bitmap
            val resources = NewsApplication.Utils.getInstance().resources
            val bitmapDrawable =
                BitmapDrawable(
                    resources,
                    holder.scaledBitmap
                )
            val colorStateList =
                ColorStateList.valueOf(ContextCompat.getColor(v.context, R.color.translucent20))
            val rippleDrawable =
                RippleDrawable(
                    colorStateList,
                    bitmapDrawable,
                    null
                )

            v.setImageDrawable(rippleDrawable)

            holder.scaledBitmap.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onLoadFailed(drawable: Drawable?) {

    }
}
