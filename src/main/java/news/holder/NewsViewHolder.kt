/*
 * Binds a news, post or discussion item into a feed row built on HotCommentItemBinding; the class
 * is open so subclasses can override bindNews. bindNews fills the related-news link, publish time,
 * matched area, cover image and title. It then calls bindStatus for the type icon, like/share bar,
 * read color and hot comment. Row clicks go to NewsClickListener. A hot-comment click records the
 * row's position in whichever known adapter owns it.
 */
package news.holder

import actions.NewsDetailAdapter
import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.loadmore.ClickEventType
import app.news.adapter.NewsFeedAdapter
import app.news.adapter.SmallNewsAdapter
import app.util5.loadNewsCoverImage
import app.util5.setDebouncedClickListener
import widget.BorderRoundedTransformation
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ObjTypeEnum
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.interaction.InteractionView
import ui.binding.HotCommentItemBinding
import news.holder.NewsClickAction as ChatHolder

open class NewsViewHolder(
    val context: Context,
    val rootBinding: HotCommentItemBinding,
    val onClickListener: Function3<View, Any, ClickEventType, Unit>,
    val onFailLoadImage: Function3<View, Any, ClickEventType, Unit>
) : RecyclerView.ViewHolder(rootBinding.rootView) {

    /**
     * Bound to the same root view as rootBinding, so both refer to the same child views;
     * hotCommentView is still reached through rootBinding.
     */
    val binding = HotCommentItemBinding.bind(rootBinding.rootView)

    /**
     * Replaced at the start of every bindNews.
     */
    var currentNews: News? = null

    /** The native ad shown in this row, if any; the detail page destroys it once the row is off screen. */
    var nativeAd: com.jalvator.ads.optAdApi.renderview.IRenderView? = null
    var isAdShown = false

    open fun bindNews(news: News, searchWords: String? = null, userRegion: String? = null) {
        currentNews = news
        // When related news exists, the text view shows the label followed by the symbol string
        // and opens through a debounced ChatHolder of type 1 that wraps the news and this view.
        if (news.hasSimilarityNews()) {
            binding.tvRelateView.apply {
                visibility = View.VISIBLE
                text = context.getString(R.string.App_Related_news) + context.getString(R.string.App_More_Symbolic)
                setDebouncedClickListener(ChatHolder(1, news, this))
            }
        } else {
            binding.tvRelateView.visibility = View.GONE
        }

        binding.timeView.text = news.getPublish(context)

        // An area is looked up only when searchWords is non-empty. With null or empty search
        // words, as bindWithoutArea passes, displayArea is empty and the city name, icon and dot
        // are hidden. An empty lookup result hides them too.
        val displayArea = if (TextUtils.isEmpty(searchWords)) "" else news.getDisplayArea(searchWords ?: "", userRegion ?: "")

        if (TextUtils.isEmpty(displayArea)) {
            binding.cityNameView.visibility = View.GONE
            binding.icLocationView.visibility = View.GONE
            binding.dotView.visibility = View.GONE
        } else {
            binding.cityNameView.apply {
                visibility = View.VISIBLE
                text = displayArea
            }
            binding.icLocationView.visibility = View.VISIBLE
            binding.dotView.visibility = View.VISIBLE
        }

        binding.viewSmall.visibility = View.VISIBLE

        val newsImageView = binding.newsImageSmallView
        val newsImageTopView = binding.newsImageSmallTopView
        // Made visible first because a recycled row may have hidden it for an imageless post or a
        // discussion. An objType outside the three cases below keeps it visible without loading
        // anything.
        newsImageView.visibility = View.VISIBLE

        val newsTitleView = binding.newsTitleSmallView
        when (news.objType) {
            ObjTypeEnum.New.type -> {
                // News items load through loadNewsCoverImage, which also receives onFailLoadImage.
                loadNewsCoverImage(newsImageView, newsImageTopView, null, news, onFailLoadImage)
            }
            ObjTypeEnum.Post.type -> {
                // Posts show only their first image, with a rounded-border transformation; an
                // empty first image hides the view instead.
                val firstImg = news.getFirstImg()
                if (!TextUtils.isEmpty(firstImg)) {
                    newsImageView.visibility = View.VISIBLE
                    Glide.with(newsImageView)
                        .load(firstImg)
                        .transform(BorderRoundedTransformation(newsImageView.context, 0f, 0, 0, 0, 30))
                        .into(newsImageView)
                } else {
                    newsImageView.visibility = View.GONE
                }
            }
            ObjTypeEnum.Discuss.type -> {
                newsImageView.visibility = View.GONE
            }
        }

        newsTitleView.apply {
            text = news.getShowTitle()
            tag = news.newsId
        }
        bindStatus(news)

        binding.rootView.apply {
            // Both listeners are set again on every bind, so a recycled row acts on the news it
            // currently shows.
            setOnClickListener(NewsClickListener(0, news, this@NewsViewHolder))
            setOnTouchListener(ClearOverlayTouchListener(this@NewsViewHolder))
        }
    }

    /**
     * Clears Glide loads on both image views; any exception is only printed.
     */
    fun clearImages() {
        try {
            Glide.with(binding.newsImageSmallView).clear(binding.newsImageSmallView)
            Glide.with(binding.newsImageSmallTopView).clear(binding.newsImageSmallTopView)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Rebinds the parts that depend on the item's state and can be called on its own after
     * bindNews. Video is checked before voice, so an item that is both shows the video icon.
     */
    fun bindStatus(news: News) {
        when {
            news.isVideoNews() -> {
                binding.ivTypeView.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.icon_video)
                }
            }
            news.isVoiceNews() -> {
                binding.ivTypeView.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_audio_frequency_list)
                }
            }
            else -> binding.ivTypeView.visibility = View.GONE
        }

        LikeShareView.bindNews(binding.likeShareView, news)

        val newsTitleView = binding.newsTitleSmallView
        // Read items (isRead == 1) get color t3; every other value gets t1.
        if (news.isRead == 1) {
            newsTitleView.setTextColor(ContextCompat.getColor(context, com.telrenia.android.localnews.ui.R.color.t3))
        } else {
            newsTitleView.setTextColor(ContextCompat.getColor(context, com.telrenia.android.localnews.ui.R.color.t1))
        }

        // A hot-comment click does nothing here except record this row's position through
        // updateAdapterPosition.
        rootBinding.hotCommentView.bindHotComment(news, object : InteractionView.OnCommentClickListener {
            override fun onCommentClick() {
                updateAdapterPosition()
            }
        })
    }

    /**
     * Stores bindingAdapterPosition in a field whose name differs per adapter type; any other
     * adapter, or none, is ignored. The value is RecyclerView.NO_POSITION (-1) if the row is no
     * longer bound.
     */
    fun updateAdapterPosition() {
        when (val adapter = bindingAdapter) {
            is NewsFeedAdapter -> adapter.cachedPosition = bindingAdapterPosition
            is NewsDetailAdapter -> adapter.lastAttachedPosition = bindingAdapterPosition
            is SmallNewsAdapter -> adapter.lastPosition = bindingAdapterPosition
        }
    }

    companion object {
        /**
         * Passes empty search words and region, so the area lookup is skipped and the location row
         * is hidden.
         */
        fun bindWithoutArea(holder: NewsViewHolder, news: News) {
            holder.bindNews(news, "", "")
        }
    }

    /**
     * Payload update after the comment count changed: only the like, comment and share bar is
     * rebound.
     */
    fun updateCommentIcon(news: News) {
        LikeShareView.bindNews(binding.likeShareView, news)
    }
}
