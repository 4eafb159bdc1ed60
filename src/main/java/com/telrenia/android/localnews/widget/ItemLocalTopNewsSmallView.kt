package com.telrenia.android.localnews.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.loadmore.ClickEventType
import app.util5.loadNewsCoverImage
import app.widget2.MultiActionClickListener
import com.telrenia.android.localnews.model.News
import ui.binding.ItemLocalTopNewsSmallBinding

/**
 * A ranked local top news row (rank 2 and 3) with a small cover.
 */
class ItemLocalTopNewsSmallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val binding = ItemLocalTopNewsSmallBinding.inflate(LayoutInflater.from(context), this, true)

    /** The cover image, cleared by the adapter when the row is recycled. */
    val topNewsImage: ImageView
        get() = binding.ivNewsImage

    fun bind(
        news: News,
        rank: Int,
        onClick: (View, Any?, ClickEventType) -> Unit,
        onFailLoadImage: (View, Any?, ClickEventType) -> Unit
    ) {
        binding.tvTop.text = rank.toString()
        binding.tvTitle.text = news.title
        binding.tvMediaName.text = news.mediaName
        binding.tvPublishTime.text = "  \u00b7  " + news.getPublish(context)
        loadNewsCoverImage(binding.ivNewsImage, binding.ivNewsImageTop, null, news, onFailLoadImage)
        binding.root.setOnClickListener(MultiActionClickListener(0, news, onClick))
    }
}
