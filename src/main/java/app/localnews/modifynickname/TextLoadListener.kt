/*
 * Glide listener that keeps a fallback text in step with an image load. On success it clears the
 * text, and on failure it shows the given placeholder.
 */
package app.localnews.modifynickname

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import ui.binding.ActivityModifyNickNameBinding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class TextLoadListener(
    private val binding: ActivityModifyNickNameBinding,
    private val placeholderText: String
) : RequestListener<Drawable> {
    // Image loaded: clear the fallback text
    override fun onResourceReady(o: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        binding.hintText.text = ""
        // Returning false lets Glide still set the drawable on the target.
        return false
    }

    // Image failed to load: show the fallback text
    override fun onLoadFailed(te: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        binding.hintText.text = placeholderText
        // Returning false lets Glide still apply its own error handling.
        return false
    }
}
