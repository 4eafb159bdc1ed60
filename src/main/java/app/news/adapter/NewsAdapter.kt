/*
 * Shows a feed of News items held in newsList, using each item's objType directly as its view
 * type. Type 1 gets a NorPostItemHolder, and every other type gets an ElectionPostViewHolder with
 * interaction turned off. The click handler given to the constructor is cast to a function type
 * and passed to each holder, and binding forwards the News at that position.
 */
package app.news.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ClickHandler2
import app.callbacks.NoOpClickHandler
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.model.News
import election.holder.ElectionPostViewHolder
import news.holder.NorPostItemHolder
import ui.binding.ElectionDiscussItemBinding
import ui.binding.NewsPostItemBinding

class NewsAdapter(
    val context: Context,
    val onClickLister: ClickHandler2,
    onFailLoadImage: NoOpClickHandler,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val newsList = ArrayList<News>()

    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Any objType other than 1 falls through to the election layout in onCreateViewHolder.
        return newsList[position].objType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NorPostItemHolder) {
            // The false flag is passed on every bind of a normal post.
            holder.bind(newsList[position], false)
        } else if (holder is ElectionPostViewHolder) {
            holder.bindNews(newsList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // ClickHandler2 is treated as a function taking a view, an item and a ClickEventType. The
        // cast is unchecked, so a mismatch fails only when a holder is created.
        @Suppress("UNCHECKED_CAST") val onClick = onClickLister as (View?, Any?, ClickEventType) -> Unit
        return if (viewType == 1) {
            NorPostItemHolder(
                context = context,
                binding = NewsPostItemBinding.inflate(LayoutInflater.from(parent.context), parent),
                onClickLister = onClick,
                compact = false
            )
        } else {
            ElectionPostViewHolder(
                binding = ElectionDiscussItemBinding.inflate(LayoutInflater.from(context), parent),
                onClickLister = onClick,
                allowInteraction = false
            )
        }
    }
}
