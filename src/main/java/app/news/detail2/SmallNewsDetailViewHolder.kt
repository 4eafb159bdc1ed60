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

class SmallNewsDetailViewHolder(context: Context, binding: NewsDetailSmallItemBinding, onClickListener: (View, Any, ClickEventType) -> Unit, onFailLoadImage: (View, Any, ClickEventType) -> Unit) : NewsViewHolder(context, HotCommentItemBinding.bind(binding.root), onClickListener, onFailLoadImage) {

    private val context: Context
    private val binding: NewsDetailSmallItemBinding
    private val onClickListener: (View, Any, ClickEventType) -> Unit
    private val onFailLoadImage: (View, Any, ClickEventType) -> Unit
    var job: Job? = null
    init {
        this.context = context
        this.binding = binding
        this.onClickListener = onClickListener
        this.onFailLoadImage = onFailLoadImage
    }


    override fun bindNews(model: News, cc: String?, local_tag: String?) {
        super.bindNews(model, cc, local_tag)
        binding.hotCommentView.hasHotComment = true
        binding.likeShareView.avatarBinding?.timeText?.visibility = View.GONE
        binding.layoutLocation.setVisibility(View.VISIBLE)
        binding.timeView.setText(model.getPublish(this.context))
        if (model.isRead == 0) {
            // Cancelling the previous job stops a rebound holder from marking or refreshing for
            // the model it showed before.
            val job = this.job
            if (job != null) {
                job.cancel()
            }
            // Each unread bind gets its own scope with a SupervisorJob and AppScopes.handler;
            // nothing but the next unread bind cancels it.
            this.job = CoroutineScope(Dispatchers.Main + SupervisorJob() + AppScopes.handler).launch {
                withContext(Dispatchers.IO) {
                    // Stores the read state; on success the holder is refreshed on the main thread
                    if (ReadStatusChecker.markRead(model)) {
                        // isRead is set only after markRead returns true, so a failed store leaves
                        // the model unread and the next bind tries again.
                        model.isRead = 1
                        withContext(Dispatchers.Main) {
                            refreshReadStatus(model)
                        }
                    }
                }
            }
        }
        // Null cc or local_tag is passed on as an empty string.
        val stringFromArea: String = model.getDisplayArea(cc ?: "", local_tag ?: "")
        // Name, icon and dot are hidden or shown together so the dot never appears without a city.
        if (TextUtils.isEmpty(stringFromArea)) {
            binding.cityName.setVisibility(View.GONE)
            binding.icLocation.setVisibility(View.GONE)
            binding.dot.setVisibility(View.GONE)
        } else {
            binding.cityName.setVisibility(View.VISIBLE)
            binding.icLocation.setVisibility(View.VISIBLE)
            binding.dot.setVisibility(View.VISIBLE)
            binding.cityName.setText(stringFromArea)
        }
        // The listener is set again on every bind so a click reports the current model.
        binding.root.setDebouncedClickListener(object : Function1<View, Unit> {
            override fun invoke(view: View) {
                onClickListener(view, model, ClickEventType.CONTENT)
            }
        })
        binding.newsContent.setOriginalText(SpannableString(model.content))
        val contentView: ExpandableTextView = binding.newsContent
        // Discussion posts hide the body, though its text is still set above.
        contentView.setVisibility(if (model.isNewsPostDiscuss()) View.GONE else View.VISIBLE)
        if (model.isHistoryNews()) {
            binding.historyTodayView.setVisibility(View.VISIBLE)
            binding.historyTodayView.setNewsInfo(model)
        } else {
            binding.historyTodayView.setVisibility(View.GONE)
        }
    }
}
