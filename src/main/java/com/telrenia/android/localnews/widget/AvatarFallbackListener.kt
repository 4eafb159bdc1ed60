/*
 * Handles the outcome of a Glide avatar load for an AvatarView. A successful load clears the name
 * text, and a failed load shows the first character of the trimmed fallback text instead. Both
 * callbacks return false, so Glide still applies its own result handling.
 */
package com.telrenia.android.localnews.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class AvatarFallbackListener(val fallbackText: String?, val avatarView: AvatarView) : RequestListener<Drawable> {

    override fun onResourceReady(p1: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        val isPlaceHolder = p1
        avatarView.binding.nameText.text = ""
        return false
    }

    override fun onLoadFailed(p1: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        fallbackText?.let {
            try {
                if (fallbackText.isNotEmpty()) {
                    // Trimming first means " xy" shows "x". Text that is all whitespace trims to
                    // empty and leaves the label blank.
                    avatarView.binding.nameText.text = fallbackText.trim().take(1)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return false
    }
}
