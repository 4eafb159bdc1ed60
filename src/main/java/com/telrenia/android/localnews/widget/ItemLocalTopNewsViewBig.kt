package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import ui.binding.ItemLocalTopNewsBigBinding

/**
 * The first local top news, with a large cover; the feed adapter fills [binding].
 */
class ItemLocalTopNewsViewBig @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding = ItemLocalTopNewsBigBinding.inflate(LayoutInflater.from(context), this, true)

    /** The cover image, cleared by the adapter when the row is recycled. */
    val topNewsImage: ImageView
        get() = binding.ivNewsImage
}
