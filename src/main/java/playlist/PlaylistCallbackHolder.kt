package playlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.media.ListenNewsManager
import com.telrenia.android.localnews.model.News

/**
 * The listen playlist: one row per news with its title, the playing one highlighted. Tapping a
 * row plays it through [onPlay]; its close icon takes the news out of the playlist.
 */
class PlaylistCallbackHolder(
    private val contextProvider: () -> Context,
    private val onPlay: (Long) -> Unit
) : RecyclerView.Adapter<PlaylistCallbackHolder.ItemHolder>() {
    val newsList = ArrayList<News>()
    private var playingNewsId = -1L

    val onChange: (News) -> Unit = { news -> onPlay(news.newsId) }

    /** Removes the news from the loaded playlist, which then publishes the shorter list. */
    val onClose: (News) -> Unit = { news ->
        val manager = ListenNewsManager.getInstance()
        if (manager.loadedNews.removeAll { it.newsId == news.newsId }) {
            manager.save()
        }
    }

    fun setPlayingNewsId(newsId: Long) {
        if (playingNewsId == newsId) return
        playingNewsId = newsId
        notifyDataSetChanged()
    }

    fun setCurrentPlayingItem(newsId: Long) = setPlayingNewsId(newsId)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_listen_news, parent, false)
        return ItemHolder(view)
    }

    override fun onBindViewHolder(holder: ItemHolder, position: Int) {
        val news = newsList[position]
        holder.title.text = news.title
        val color = if (news.newsId == playingNewsId) R.color.c4 else android.R.color.black
        holder.title.setTextColor(ContextCompat.getColor(contextProvider(), color))
        holder.itemView.setDebouncedClickListener { onChange(news) }
        holder.close.setDebouncedClickListener { onClose(news) }
    }

    override fun getItemCount() = newsList.size

    class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_title)
        val close: View = view.findViewById(R.id.iv_close)
    }

    /** Rows are the same news when their ids match, and unchanged when their titles match too. */
    class DiffCallback(private val oldList: List<News>, private val newList: List<News>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].newsId == newList[newItemPosition].newsId

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            oldList[oldItemPosition].title == newList[newItemPosition].title
    }
}
