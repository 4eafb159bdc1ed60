package app.localnews.modifynickname

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import ui.binding.SearchBarBinding2
import v6.g

/**
 * hintText shows placeholderText only while the image is missing, and a later successful load
 * clears it again.
 */
internal class TextLoadListener(
    private val binding: SearchBarBinding2,
    private val placeholderText: String
) : g<Drawable> {
    // Image loaded: clear the fallback text
    override fun a(o: Drawable?): Boolean {
        binding.hintText.text = ""
        return false
    }

    // Image failed to load: show the fallback text
    override fun g(te: GlideException?): Boolean {
        binding.hintText.text = placeholderText
        return false
    }
}
