package image

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the corners of the image by radius pixels.
 */
class RoundCornerTransform(context: Context, private val radius: Int) : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return TransformationUtils.roundedCorners(pool, toTransform, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("image.RoundCornerTransform$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is RoundCornerTransform && other.radius == radius

    override fun hashCode(): Int = radius + 31 * javaClass.name.hashCode()
}
