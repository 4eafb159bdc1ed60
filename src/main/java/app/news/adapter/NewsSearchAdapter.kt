/*
 * Shows news search results in a RecyclerView with a single normal-news layout. NewsDiffCallback
 * decides item changes, a full bind passes the news to the holder, a payload bind only refreshes
 * read state, and recycling cancels pending image loads.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import ui.binding.NewsStyleNormalBinding
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.NewsModel
import app.loadmore.ClickEventType
import news.holder.NormalNewsViewHolder

class NewsSearchAdapter(
    val context: Context,
    val onClickLister: (View, Any?, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any?, ClickEventType) -> Unit
) :
    ListAdapter<NewsModel, NormalNewsViewHolder>(NewsDiffCallback()) {

    override fun onBindViewHolder(holder: NormalNewsViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            // Only NorPostItem and SearchNewsItem are bound. Any other NewsModel kind leaves the
            // holder showing whatever it held before.
            when (item) {
                is NewsModel.NorPostItem -> {
                    holder.bind(item.news)
                }

                is NewsModel.SearchNewsItem -> {
                    holder.bind(item.news)
                }

                else -> {}
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NormalNewsViewHolder {
        val binding = NewsStyleNormalBinding.inflate(
            LayoutInflater.from(parent.context),
            parent
        )

        // Every holder gets the same click and image-failure callbacks that were passed into the
        // adapter.
        return NormalNewsViewHolder(
            context,
            binding,
            onClickLister,
            onFailLoadImage
        )
    }

    override fun onViewRecycled(holder: NormalNewsViewHolder) {
        super.onViewRecycled(holder)
        val binding = holder.binding
        // Clearing both Glide targets stops a load started for the old item from landing on the
        // reused views. Any exception is only printed.
        try {
            val imageView1 = binding.newsImageView
            Glide.with(imageView1).clear(binding.newsImageView)

            val imageView2 = binding.newsImageTopView
            Glide.with(imageView2).clear(binding.newsImageTopView)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onBindViewHolder(
        holder: NormalNewsViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNullOrEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = getItem(position)
            if (item != null) {
                // With payloads, only SearchNewsItem rows refresh their read state. A NorPostItem
                // row with payloads is left unchanged.
                when (item) {
                    is NewsModel.SearchNewsItem -> {
                        holder.bindReadState(item.news)
                    }

                    else -> Unit
                }
            }
        }
    }
}
