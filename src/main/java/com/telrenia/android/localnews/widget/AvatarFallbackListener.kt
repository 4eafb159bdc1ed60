package com.telrenia.android.localnews.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import kotlin.text.v_2
import kotlin.text.x
import v6.g

class AvatarFallbackListener(val fallbackText: String?, val avatarView: AvatarView) : g<Drawable> {

    override fun a(p1: Any?): Boolean {
        val isPlaceHolder = p1 as Drawable
        // Once an image loads, the initials are cleared so only the image shows.
        avatarView.binding.tvInitial.text = ""
        return false
    }

    override fun g(p1: GlideException?): Boolean {
        fallbackText?.let {
            try {
                // An empty fallback leaves the initials unchanged, and any error while building
                // them is only logged.
                if (fallbackText.isNotEmpty()) {
                    avatarView.binding.tvInitial.text = x.W(1, v_2.R(fallbackText).toString())
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        return false
    }
}
