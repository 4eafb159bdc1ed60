package transform

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/** Article paragraph images: rounded by 4dp. */
class ImageTransformation(context: Context) : BitmapTransformation() {
    private val radius = (4 * context.resources.displayMetrics.density).toInt()

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap =
        TransformationUtils.roundedCorners(pool, toTransform, radius)

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("transform.ImageTransformation$radius".toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is ImageTransformation && other.radius == radius

    override fun hashCode(): Int = radius + 31 * javaClass.name.hashCode()
}
