/*
 * Saves a bitmap that Glide has finished loading into the shared Pictures collection as a JPEG,
 * and acts as the request listener for the share screen. The activity's imageFile is cleared when
 * the load fails and again once the background save ends. Saving runs on the IO dispatcher inside
 * the activity's lifecycle scope. The clearing step runs after that, back on the scope's own
 * dispatcher.
 */
package app.share

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.share.ShareAppActivity
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SaveBitmapListener(private val activity: ShareAppActivity) :
    RequestListener<Bitmap> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean,
    ): Boolean {
        // The pending file is cleared even though nothing was loaded, just as the success path
        // clears it after saving.
        activity.imageFile = null
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap failed")
        // Returning true tells Glide the failure is handled, so the target's own onLoadFailed is
        // not called.
        return true
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        val bitmap = resource
        // Control goes back to Glide at once, and the save carries on in a coroutine that is
        // cancelled if the activity's lifecycle ends.
        activity.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val context = activity
                // The display name is the trimmed app name, an underscore and a random UUID, so
                // repeated saves do not collide; ".jpg" is added below.
                val uuid = context.getString(R.string.App_Name_Real).trim() + "_" + UUID.randomUUID()
                var saved = false
                try {
                    // Only API 29 and above write anything; on older versions saved stays false
                    // and the failure line is logged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val resolver = context.contentResolver
                        val values = ContentValues().apply {
                            put(MediaStore.Images.Media.DISPLAY_NAME, "$uuid.jpg")
                            put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
                            put(
                                MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES
                            )
                        }
                        // insert may return null, and then no stream is opened and saved stays
                        // false.
                        val uri =
                            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                        uri?.run {
                            val stream = resolver.openOutputStream(this)
                            stream?.let {
                                // saved takes the result of compress at full quality; an exception
                                // from insert, the stream open or compress is caught below and
                                // also leaves it false.
                                saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                it.close()
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (saved) {
                    Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap successful")
                } else {
                    Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap failed")
                }
            }
            // This runs after withContext returns, whether or not the save worked.
            activity.imageFile = null
        }
        // Returning true stops Glide from also delivering the bitmap to the target.
        return true
    }
}
