/*
 * Binds a news item into a small detail row on top of the shared news row. It shows the hot
 * comment and hides the like/share time in favor of its own time view. It also fills the location,
 * content and history-today views. For unread news it launches a coroutine that marks the item
 * read on the IO dispatcher. On success it refreshes the status on the main thread. The job from
 * the previous bind is cancelled first, so a late result for an earlier item is not applied to a
 * recycled holder.
 */
package app.news.detail2

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import app.loadmore.ClickEventType
import app.util5.AppScopes
import app.util5.setDebouncedClickListener
import com.telrenia.android.localnews.db.ReadNewsDao.ReadStatusChecker
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.ExpandableTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import news.holder.NewsViewHolder
import ui.binding.HotCommentItemBinding
import ui.binding.NewsDetailSmallItemBinding

/**
 * The base holder gets a HotCommentItemBinding bound to the same root view, so both bindings refer
 * to one view tree.
 */
class SmallNewsDetailViewHolder(context: Context, binding: NewsDetailSmallItemBinding, onClickListener: (View, Any, ClickEventType) -> Unit, onFailLoadImage: (View, Any, ClickEventType) -> Unit) : NewsViewHolder(context, HotCommentItemBinding.bind(binding.root), onClickListener, onFailLoadImage) {

    /** The small detail row's own views; the base holder's binding covers the shared news row. */
    private val smallBinding: NewsDetailSmallItemBinding = binding
    /**
     * Job of the latest unread-marking coroutine; null until an unread item is bound.
     */
    var job: Job? = null


    override fun bindNews(model: News, cc: String?, local_tag: String?) {
        super.bindNews(model, cc, local_tag)
        smallBinding.hotCommentView.showHotComment = true
        smallBinding.likeShareView.binding.tvTime.visibility = View.GONE
        smallBinding.locationLayout.setVisibility(View.VISIBLE)
        smallBinding.timeView.setText(model.getPublish(this.context))
        val job = this.job
        if (job != null) {
            job.cancel()
        }
        if (model.isRead == 0) {
            // Each unread bind gets its own scope with a SupervisorJob and AppScopes.handler;
            // nothing but the next bind cancels it.
            this.job = CoroutineScope(Dispatchers.Main + SupervisorJob() + AppScopes.handler).launch {
                withContext(Dispatchers.IO) {
                    // Stores the read state; on success the holder is refreshed on the main thread
                    if (ReadStatusChecker.markRead(model)) {
                        // The flag is set in memory only after markRead reports success, so
                        // bindStatus sees the read state.
                        model.isRead = 1
                        withContext(Dispatchers.Main) {
                            bindStatus(model)
                        }
                    }
                }
            }
        }
        // A null cc or local_tag is passed as an empty string. An empty area hides the city name,
        // location icon and dot together.
        val stringFromArea: String = model.getDisplayArea(cc ?: "", local_tag ?: "")
        if (TextUtils.isEmpty(stringFromArea)) {
            smallBinding.cityName.setVisibility(View.GONE)
            smallBinding.locationIcon.setVisibility(View.GONE)
            smallBinding.dotView.setVisibility(View.GONE)
        } else {
            smallBinding.cityName.setVisibility(View.VISIBLE)
            smallBinding.locationIcon.setVisibility(View.VISIBLE)
            smallBinding.dotView.setVisibility(View.VISIBLE)
            smallBinding.cityName.setText(stringFromArea)
        }
        // The listener captures this bind's model, so each rebind replaces it with the current
        // item.
        smallBinding.root.setDebouncedClickListener(object : Function1<View, Unit> {
            override fun invoke(view: View) {
                onClickListener(view, model, ClickEventType.CONTENT)
            }
        })
        smallBinding.contentView.setOriginalText(SpannableString(model.content))
        val contentView: ExpandableTextView = smallBinding.contentView
        // Post-discussion news hides the content text even though it was set just above.
        contentView.setVisibility(if (model.isNewsPostDiscuss()) View.GONE else View.VISIBLE)
        if (model.isHistoryNews()) {
            smallBinding.historyTodayView.setVisibility(View.VISIBLE)
            smallBinding.historyTodayView.setNewsInfo(model)
        } else {
            smallBinding.historyTodayView.setVisibility(View.GONE)
        }
    }
}
