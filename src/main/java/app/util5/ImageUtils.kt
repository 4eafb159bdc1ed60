/*
 * Loads, transforms and writes bitmaps. loadBitmap turns a Glide load into a suspending call: it
 * chooses a circle crop, rounded corners or a custom target, and passes the same AtomicBoolean to
 * the target and the error path so resumeOnce resumes the continuation at most once.
 * compressAndSave decodes a downsampled image from a Uri, rotates it by getExifRotation's angle,
 * stamps a logo and writes JPEG at falling quality until the file fits. toRoundedBitmap
 * centre-crops a drawable into a rounded rectangle, and saveBitmapAsUri writes a JPEG and returns
 * a FileProvider Uri.
 */
package app.util5

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader
import storage.FileUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

object ImageUtils {
    /**
     * A width of 0, the default, sends the load to CircleAvatarTarget. Any other width uses a
     * Glide transform and BitmapTarget.
     */
    suspend fun loadBitmap(
        width: Int = 0,
        height: Int,
        cornerRadius: Int = dpToPx(8).toInt(),
        context: Context,
        url: String
    ): Bitmap? {
        // A blank URL returns null without starting Glide.
        if (url.isBlank()) {
            return null
        }

        return try {
            suspendCancellableCoroutine { cont ->
                val dispatched = AtomicBoolean(false)
                try {
                    if (width != 0) {
                        var request = Glide.with(context)
                            .asBitmap()
                            .set(HttpGlideUrlLoader.TIMEOUT, 15000)
                            .load(url)
                        // A square with a radius of at least half its side becomes a circle. For
                        // example, 100x100 with radius 50 gives CircleCrop, and radius 8 gives
                        // RoundedCorners(8). A non-square size with a large radius still gets
                        // RoundedCorners.
                        if (cornerRadius >= width / 2 && cornerRadius >= height / 2 && width == height) {
                            request = request.transform(CircleCrop())
                        } else if (cornerRadius > 0) {
                            request = request.transform(RoundedCorners(cornerRadius))
                        }
                        val target = BitmapTarget(width, height, dispatched, cont, url)
                        request.into(target)
                        // Clearing the target on cancellation stops the Glide load, so it does not
                        // deliver into a cancelled coroutine.
                        cont.invokeOnCancellation { Glide.with(context).clear(target) }
                    } else {
                        val request = Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .set(HttpGlideUrlLoader.TIMEOUT, 15000)
                        val target = CircleAvatarTarget(cornerRadius, width, height, url, dispatched, cont)
                        request.into(target)
                        cont.invokeOnCancellation { Glide.with(context).clear(target) }
                    }
                } catch (t: Throwable) {
                    t.message
                    // Any failure while setting up the load resumes the coroutine with null.
                    resumeOnce(dispatched, cont, null)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so it propagates instead of turning into a null bitmap.
            throw e
        } catch (e: Throwable) {
            e.message
            null
        }
    }

    fun resumeOnce(
        dispatched: AtomicBoolean,
        cont: CancellableContinuation<Bitmap?>,
        bitmap: Bitmap?
    ) {
        // compareAndSet lets only the first caller through, and later calls with the same flag are
        // ignored. Anything resume throws is swallowed.
        if (dispatched.compareAndSet(false, true)) {
            try {
                cont.resume(bitmap)
            } catch (t: Throwable) {
                t.message
            }
        }
    }

    @JvmField
    var lastPath = ""

    fun compressAndSave(context: Application, imageUri: Uri, specWidth: Int, specHeight: Int, sizeInBytes: Int, logoRes: Int, outputFile: File) {
        var fos: FileOutputStream? = null
        try {
            var rotateAngle = getExifRotation(context, imageUri)
            var originalBitmap: Bitmap? = null
            val options = BitmapFactory.Options()
            // The first pass reads only the image dimensions and allocates no pixels.
            options.inJustDecodeBounds = true

            context.contentResolver.openInputStream(imageUri)?.use {
                BitmapFactory.decodeStream(it, null, options)
                // This takes the larger of the two ratios. For example, 4000x3000 against
                // 1080x1080 gives ceil(3.7)=4 and ceil(2.78)=3, so 4, and the decoder may round it
                // down to a power of two.
                options.inSampleSize = max(
                    1,
                    max(
                        ceil(options.outWidth.toDouble() / specWidth).toInt(),
                        ceil(options.outHeight.toDouble() / specHeight).toInt()
                    )
                )

                options.inJustDecodeBounds = false
            }

            // A second stream is opened because the first was consumed by the bounds pass. RGB_565
            // drops alpha and halves memory compared with ARGB_8888.
            context.contentResolver.openInputStream(imageUri)?.use {
                options.inPreferredConfig = Bitmap.Config.RGB_565
                originalBitmap = BitmapFactory.decodeStream(it, null, options)
            }

            if (rotateAngle != 0 && originalBitmap != null) {
                val matrix = Matrix().apply {
                    postRotate(rotateAngle.toFloat())
                }
                val rotatedBitmap = Bitmap.createBitmap(originalBitmap!!, 0, 0, originalBitmap!!.width, originalBitmap!!.height, matrix, true)
                // The unrotated bitmap is recycled once the rotated copy exists, so only one
                // full-size bitmap stays alive.
                originalBitmap!!.recycle()
                originalBitmap = rotatedBitmap
            }

            // If the stream could not be opened or decoding failed, the method returns without
            // writing the output file.
            if (originalBitmap == null) return

            // A mutable copy is needed because a Canvas can only draw into a mutable bitmap.
            val mutableBitmap = originalBitmap!!.copy(Bitmap.Config.RGB_565, true)
            originalBitmap!!.recycle()

            val canvas = Canvas(mutableBitmap)
            canvas.drawBitmap(mutableBitmap, 0F, 0F, null)

            // Logo is a tenth of the shorter side, drawn in the bottom-right corner
            val drTwo = ContextCompat.getDrawable(context, logoRes)
            // Integer division means a 1080x1920 image gets a 108 px logo. A shorter side under 10
            // px gives 0, so createBitmap throws and the catch deletes the output.
            val ratio = min(mutableBitmap.width, mutableBitmap.height) / 10
            val bitmapLogo = Bitmap.createBitmap(ratio, ratio, Bitmap.Config.ARGB_8888)
            val margin = dpToPx(8).toInt()
            val px0 = mutableBitmap.width - bitmapLogo.width - margin
            val py0 = mutableBitmap.height - bitmapLogo.height - margin
            canvas.drawBitmap(bitmapLogo, px0.toFloat(), py0.toFloat(), null)
            val canvasOne = Canvas(bitmapLogo)
            // The drawable is stretched to fill the square. A null drawable throws and lands in
            // the catch.
            drTwo!!.setBounds(0, 0, canvasOne.width, canvasOne.height)
            drTwo.draw(canvasOne)
            canvas.drawBitmap(bitmapLogo, px0.toFloat(), py0.toFloat(), null)

            if (!outputFile.exists()) {
                FileUtils.createFile(outputFile)
            }
            var nowQuality = 100
            fos = FileOutputStream(outputFile)
            mutableBitmap.compress(Bitmap.CompressFormat.JPEG, nowQuality, fos)
            // Lower the JPEG quality step by step until the file fits the size limit
            while (outputFile.length() > sizeInBytes) {
                fos!!.flush()
                fos!!.close()
                nowQuality -= 10
                // Each new stream truncates the file, so only the latest quality's bytes remain:
                // 100, then 90, 80 and so on.
                fos = FileOutputStream(outputFile)
                mutableBitmap.compress(Bitmap.CompressFormat.JPEG, nowQuality, fos)
            }
            fos.flush()
            fos.close()
        } catch (e: Throwable) {
            e.printStackTrace()
            // On any failure the output file is deleted so no partial image is left behind.
            FileUtils.deleteFile(outputFile)
        } finally {
            fos?.close()
        }
    }

    fun toRoundedBitmap(drawable: Drawable, targetWidth: Int, targetHeight: Int, radiusPx: Float): Bitmap? {
        try {
            val intrinsicWidth = drawable.intrinsicWidth
            val intrinsicHeight = drawable.intrinsicHeight

            // A drawable without an intrinsic size has a width or height of -1, which makes
            // createBitmap throw and the method return null.
            val originalBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(originalBitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            val scaleX = targetWidth.toFloat() / originalBitmap.width
            val scaleY = targetHeight.toFloat() / originalBitmap.height
            // Using the larger scale makes the image cover the target. For example, 200x100 into
            // 100x100 gives scales 0.5 and 1.0, so 1.0 keeps 200x100, drawn at x = -50 to centre
            // it.
            val scale = max(scaleX, scaleY)
            val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,
                (originalBitmap.width * scale).toInt(), (originalBitmap.height * scale).toInt(), true)

            val roundedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val roundedCanvas = Canvas(roundedBitmap)

            val path = Path()
            val rect = RectF(0f, 0f, targetWidth.toFloat(), targetHeight.toFloat())
            path.addRoundRect(rect, radiusPx, radiusPx, Path.Direction.CW)

            // Clipping to the rounded path leaves the corners transparent in the ARGB_8888 result.
            roundedCanvas.clipPath(path)
            roundedCanvas.drawBitmap(
                scaledBitmap,
                (targetWidth - scaledBitmap.width) / 2f,
                (targetHeight - scaledBitmap.height) / 2f,
                null
            )

            return roundedBitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(IOException::class)
    fun getExifRotation(context: Application, imageUri: Uri): Int {
        // If the stream cannot be opened, the angle stays 0.
        var degrees = 0
        context.contentResolver.openInputStream(imageUri)?.use { inputStream ->
            val exif = ExifInterface(inputStream)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Only the three pure rotations are mapped. Flipped and transposed orientations give
            // 0.
            degrees = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 -> 180
                ExifInterface.ORIENTATION_ROTATE_270 -> 270
                else -> 0
            }
        }
        return degrees
    }

    fun saveBitmapAsUri(context: Context, bitmap: Bitmap, name: String): Uri? {
        if (name.isBlank()) {
            return null
        }
        val fullName = "$name.jpg"
        try {
            // Files go under the app-specific external files directory, and an existing file with
            // the same name is overwritten.
            val directory = File(context.getExternalFilesDir(null), "images")
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file = File(directory, fullName)
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            // The authority must match a FileProvider declared in the manifest whose paths include
            // this directory, otherwise this throws and the method returns null.
            return FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
