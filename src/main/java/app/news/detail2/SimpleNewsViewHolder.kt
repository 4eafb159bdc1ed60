/*
 * Binds a plain news row: title, source icon and name, publish time, media, and title color by
 * read state. A click goes through a debounced UiActionFunction that holds this holder.
 * bindPublishAndReadState can also be called on its own to refresh the time and title color
 * without a full rebind.
 */
package app.news.detail2

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.dao.UiActionFunction
import app.news.detail.NewsActionListener
import app.news.detail.ViewEventHandler
import app.util5.bindNewsMedia
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.R
import ui.binding.NewsStyleNormalBinding

class SimpleNewsViewHolder(
        private val context: FragmentActivity,
        private val binding: NewsStyleNormalBinding,
        val onClickLister: NewsActionListener,
        private val onFailLoadImage: ViewEventHandler,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(new: News) = binding.run {
        titleView.text = new.title
        sourceIconView.setData(new, context, sourceNameView)
        publishTimeView.text = new.getPublish(context)
        bindPublishAndReadState(new)
        // bindNewsMedia receives the whole binding and reports image load failures to
        // onFailLoadImage.
        bindNewsMedia(new, binding, onFailLoadImage)
        root.setDebouncedClickListener(UiActionFunction(6, new, this@SimpleNewsViewHolder))
    }

    fun bindPublishAndReadState(new: News) = binding.run {
        publishTimeView.text = new.getPublish(context)
        // Only isRead == 1 dims the title to t3; any other value uses t1.
        if (new.isRead == 1) {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            titleView.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }
}
