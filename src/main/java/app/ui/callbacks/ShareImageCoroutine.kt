/*
 * Once the shared image is ready, hides the dialog's loading view, shows the image view and loads
 * the image into it with Glide. Nothing happens if the dialog's binding is null.
 */
package app.ui.callbacks

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.ui.dialog.ShareImageToDialog
import java.io.File

/**
 * Hides the progress bar and shows the shared image.
 */
class ShareImageCoroutine(
    val dialog: ShareImageToDialog,
    val file: File,
    val uri: Uri,
) {
    suspend fun run() {
        val binding = dialog.binding0
        if (binding != null) {
            file.getAbsoluteFile().getPath()
            binding.loading.visibility = View.GONE
            val ivShareImage = binding.ivShareImage
            ivShareImage.visibility = View.VISIBLE
            // The image is loaded from uri, not from file, and decoded as a Drawable.
            Glide.with(ivShareImage).`as`(Drawable::class.java).load(uri).into(ivShareImage)
        }
    }
}
