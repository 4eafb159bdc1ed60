package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util5.setDebouncedClickListener
import app.util5.timeAgo
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.network.rsp.UserContent
import ui.binding.NewsSummaryBinding

/**
 * The user's liked news. A tap on a row reports TO_DETAIL with its item; the other actions are
 * for the row menu.
 */
class LikeAdapter(private val onAction: (UserContent, Int) -> Unit) :
    RecyclerView.Adapter<LikeAdapter.LikeViewHolder>() {

    companion object {
        const val TO_DETAIL = 0
        const val DISMISS = 1
        const val BLOCK_ALL = 2
        const val BLOCK_PUBLISHER = 3
        const val REPORT_ERROR = 4

        /** Extra telling the detail screen which page opened it. */
        const val PARAM_PRE_PAGE = "param_pre_page"
        const val PAGE_ME = 1
    }

    val items = ArrayList<UserContent>()

    /** Replaces the list (page 1). */
    fun setData(list: List<UserContent>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends a later page. */
    fun setMoreData(list: List<UserContent>) {
        val start = items.size
        items.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LikeViewHolder =
        LikeViewHolder(NewsSummaryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: LikeViewHolder, position: Int) {
        val content = items[position]
        holder.content = content
        holder.binding.run {
            // createTime is in seconds.
            tvSubTitle.text = content.createTime.times(1000).timeAgo(root.context)
            Glide.with(imgBg).load(content.newsImgUrl)
                .centerCrop()
                .placeholder(R.drawable.big_news_loading)
                .error(R.drawable.big_news_loading)
                .into(imgBg)
            tvTitle.text = content.newsTitle
        }
    }

    inner class LikeViewHolder(val binding: NewsSummaryBinding) : RecyclerView.ViewHolder(binding.root) {
        var content: UserContent? = null

        init {
            binding.root.setDebouncedClickListener {
                content?.let { onAction(it, TO_DETAIL) }
            }
        }
    }
}
