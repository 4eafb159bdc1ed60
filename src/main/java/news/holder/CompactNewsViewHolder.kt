/*
 * Binds one news item into a compact card with its title, publish time, location or category
 * label, related-news link, media-type badge, like/share bar and hot comments. bind sets the
 * fields that come from the item and the location codes, then calls bindExtras for the parts that
 * depend on read state and interaction counts. bindExtras runs again when a background check finds
 * that the item has been read. A touch release or a comment tap stores this holder's position in
 * whichever known adapter owns it, and a card click is forwarded to the supplied callback as
 * CLICK_NEWS.
 */
package news.holder

import actions.NewsDetailAdapter
import app.news.adapter.NewsFeedAdapter
import app.news.adapter.SmallNewsAdapter
import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.ReadNewsDao
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.interaction.InteractionView
import ui.binding.NewsCardBinding2 as NewsCardBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.loadmore.ClickEventType
import com.telrenia.android.localnews.ui.relate.RelateNewsActivity
import app.repository.MmkvNewsRepository
import app.util5.AppScopes
import app.util5.setDebouncedClickListener

open class CompactNewsViewHolder(
    val context: Context,
    val rootBinding: NewsCardBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit
) : RecyclerView.ViewHolder(rootBinding.root) {

    /**
     * A second binding over the same root view as rootBinding; most views are reached through it,
     * while hot comments go through rootBinding.
     */
    val binding = NewsCardBinding.bind(rootBinding.root)

    var news: News? = null

    /**
     * The read-status check started by the latest bind, if one was started.
     */
    var job: Job? = null
    open fun bind(news: News, countryCode: String? = null, stateCode: String? = null) {
        this.news = news
        // A recycled holder may still have a check running for its previous item; cancelling it
        // keeps that item's extras from being painted over the new one when the check finishes.
        job?.cancel()
        // Only items with isRead == 0 are re-checked; any other value skips the lookup.
        if (news.isRead == 0) {
            // Re-checks the read state off the main thread and refreshes the extras when it changed
            job = CoroutineScope(Dispatchers.Main + SupervisorJob() + AppScopes.handler).launch {
                // The lookup runs on IO, and the code returns to Main before touching any views.
                withContext(Dispatchers.IO) {
                    val newsReadStatus = ReadNewsDao.ReadStatusChecker.isRead(news)
                    if (newsReadStatus) {
                        // Writing 1 into the item means later binds of the same object take the
                        // read styling directly and skip this check.
                        news.isRead = 1
                        withContext(Dispatchers.Main) {
                            bindExtras(news)
                        }
                    }
                }
            }
        }
        binding.apply {
            // related
            if (news.hasSimilarityNews()) {
                tvRelate.isVisible = true
                // The label is the related-news string followed directly by the more-symbol
                // string, with no separator between them.
                val relatedContent =
                    "${tvRelate.context.getString(R.string.App_Related_news)}${tvRelate.context.getString(R.string.App_More_Symbolic)}"
                tvRelate.text = relatedContent
                tvRelate.setDebouncedClickListener {
                    RelateNewsActivity.Launcher.start(tvRelate.context, news.newsId)
                }
            } else {
                tvRelate.isVisible = false
            }

            time.text = news.getPublish(context)

            // location
            val areaName = if (!TextUtils.isEmpty(countryCode)) news.getDisplayArea(
                countryCode ?: "", stateCode ?: ""
            ) else ""
            // Area text is built only when countryCode is non-empty, so a null or empty code gives
            // "" and the category name is shown instead; bindDefault passes "" and always lands
            // here. When a category is found the pin icon stays hidden but the dot shows, and when
            // none is found all three views are hidden.
            if (TextUtils.isEmpty(areaName)) {
                MmkvNewsRepository.CategoryFinder.findCategoryById(news.categoryId)?.let {
                    cityName.isVisible = true
                    icLocation.isVisible = false
                    dot.isVisible = true
                    cityName.text = it.name
                } ?: run {
                    cityName.isVisible = false
                    icLocation.isVisible = false
                    dot.isVisible = false
                }
            } else {
                // An area name shows the pin icon, the dot and the name together.
                cityName.isVisible = true
                icLocation.isVisible = true
                dot.isVisible = true
                cityName.text = areaName
            }
            root.setDebouncedClickListener {
                onClickLister(root, news, ClickEventType.CLICK_NEWS)
            }
            newsTitle.apply {
                text = news.getShowTitle()
                tag = news.newsId
            }
            // Runs after the text fields are set, so the title color and badges match the item's
            // current state; it may run again later from the read check.
            bindExtras(news)
            // Returning false leaves the event unconsumed, so the card's click listener still
            // fires. ACTION_UP only records the position, and a null event matches no case.
            root.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    when (event?.action) {
                        MotionEvent.ACTION_UP -> {
                            updateAdapterPosition()
                        }
                        else -> {}
                    }
                    return false
                }
            })
        }
    }

    /**
     * Refreshes the parts that can change after the first bind: type badge, like/share bar, title
     * color and hot comments. Video is tested before voice, so an item that is both shows the
     * video badge. The title uses color t3 when isRead is 1 and t1 for any other value.
     */
    open fun bindExtras(news: News) {
        with(binding) {
            LikeShareView.bindNews(likeShare, news)
            typeText.apply {
                when {
                    news.isVideoNews() -> {
                        llType.isVisible = true
                        typeIcon.setImageResource(R.drawable.icon_video)
                        text = this@CompactNewsViewHolder.context.getString(R.string.App_Video)
                    }

                    news.isVoiceNews() -> {
                        llType.isVisible = true
                        typeIcon.setImageResource(R.drawable.ic_audio_frequency_list)
                        text = this@CompactNewsViewHolder.context.getString(R.string.App_Audio)
                    }

                    else -> {
                        llType.isVisible = false
                    }
                }
            }

            newsTitle.apply {
                if (news.isRead == 1) {
                    setTextColor(
                        ContextCompat.getColor(
                            this@CompactNewsViewHolder.context,
                            com.telrenia.android.localnews.ui.R.color.t3
                        )
                    )
                } else {
                    setTextColor(
                        ContextCompat.getColor(
                            this@CompactNewsViewHolder.context,
                            com.telrenia.android.localnews.ui.R.color.t1
                        )
                    )
                }
            }

            // A tap on a hot comment records this holder's position, the same as a touch release
            // on the card.
            rootBinding.hotComments.bindHotComment(news, object : InteractionView.OnCommentClickListener {
                override fun onCommentClick() {
                    updateAdapterPosition()
                }
            })
        }
    }

    /**
     * Stores bindingAdapterPosition in the field that the owning adapter keeps for it, and each of
     * the three adapter types uses a different field. With no adapter attached, or with an adapter
     * of another type, nothing is stored.
     */
    fun updateAdapterPosition() {
        bindingAdapter?.let {
            if (it is NewsFeedAdapter) {
                it.cachedPosition = bindingAdapterPosition
            } else if (it is NewsDetailAdapter) {
                it.lastAttachedPosition = bindingAdapterPosition
            } else if (it is SmallNewsAdapter) {
                it.lastPosition = bindingAdapterPosition
            }
        }
    }

    /**
     * Payload update after the comment count changed: only the like, comment and share bar is
     * rebound.
     */
    fun updateCommentIcon(news: News) {
        LikeShareView.bindNews(binding.likeShare, news)
    }

    companion object {
        @JvmStatic
        fun bindDefault(holder: CompactNewsViewHolder, news: News) {
            // Binds with empty country and state codes, so the location label always falls back to
            // the category name.
            holder.bind(news, "", "")
        }
    }

}
