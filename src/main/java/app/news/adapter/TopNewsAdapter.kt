/*
 * Shows a mixed list of top-news models in a RecyclerView, with one row kind per model subtype:
 * hottest news, top news, search results, a small ad slot and a footer. getItemViewType returns a
 * layout resource id, and onCreateViewHolder switches on that same id to build the holder. For
 * three of the layouts, onCreateViewHolder fills the binding by looking up each child view by
 * hand. onBindViewHolder casts the holder on the assumption that the model-to-layout mapping above
 * still holds, and the payload overload refreshes only part of a row. The ad rows share
 * lastPositionId, so an ad is re-requested only when its position id changes, and onViewRecycled
 * clears image loads or triggers the ad holder's retry.
 */
package app.news.adapter

import android.content.Context
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.model.TopNewsModel
import com.telrenia.android.localnews.ui.R as UiR
import com.telrenia.android.localnews.ui.settings.BrowserModeActivity
import com.telrenia.android.localnews.widget.VipGuideView
import ad.control.AdController
import app.loadmore.ClickEventType
import news.holder.ClickHolder
import news.holder.ItemClickListener
import news.holder.MultiClickListener
import news.holder.VipViewHolder
import ui.binding.ItemBottomCommonBinding
import ui.binding.ItemHottestNewsBinding
import ui.binding.NewsStyleNormalBinding
import ui.binding.UserItemBinding2
import ui.binding.VipGuideBinding3
import diff.TopNewsDiffCallback
import app.widget2.RoundedIconDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.detail.ClickActionListener
import androidx.viewbinding.ViewBindings
import app.util5.ImageLoadFallbackListener
import app.util5.AppScopes
import app.util5.failedImageNewsIds
import app.util5.loadNewsImage
import app.newsfeed.hot.ReadStatusViewHolder
import app.newsfeed.hot.TextOnlyNewsViewHolder
import app.newsfeed.hot.TopNewsViewHolder

class TopNewsAdapter(
    val context: Context,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    val onFailLoadImage: (View, Any, ClickEventType) -> Unit
) : ListAdapter<TopNewsModel, RecyclerView.ViewHolder>(TopNewsDiffCallback()) {
    // Position id of the small ad that was bound last; a new ad is only requested when it changes
    var lastPositionId: String = ""

    /**
     * The returned layout id is also the key onCreateViewHolder branches on. A model subtype not
     * listed here yields 0, which onCreateViewHolder turns into a TopNewsViewHolder and
     * onBindViewHolder then leaves unbound.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is TopNewsModel.HottestNews -> R.layout.item_hottest_news
            is TopNewsModel.TopNews -> R.layout.item_news_stylel_normal
            is TopNewsModel.SearchTopNews -> R.layout.item_top_news_for_search
            is TopNewsModel.SmallAdItem -> R.layout.item_ad_style_small
            is TopNewsModel.BottomItem -> R.layout.item_bottom_common
            else -> 0
        }
    }

    /**
     * Full bind. Each branch casts the holder to the class that onCreateViewHolder created for the
     * same layout id, so a change to one mapping must be mirrored in the other.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TopNewsModel.HottestNews -> {
                (holder as TextOnlyNewsViewHolder).apply {
                    val news = item.news
                    with(binding) {
                        newsTitle.text = news.title
                        sourceName.text = news.mediaName
                        bindPublishInfo(news)
                        Glide.with(sourceIcon).load(news.mediaIconUrl).into(sourceIcon)

                        // Image mode 2 hides all images
                        val showOriginalImage =
                            BrowserModeActivity.ModeStore.loadMode() != 2
                        // Picks the layout by content type: 1 never shows images; 2, 3 and 5 load
                        // a picture; 4 shows a placeholder with a video icon; 6 shows the audio
                        // icon. Any other value changes no image views, so they keep whatever a
                        // previous bind of this recycled row set.
                        when (news.getContentType()) {
                            1 -> {
                                hideImageViews()
                            }
                            2, 3, 5 -> {
                                if (!showOriginalImage) {
                                    hideImageViews()
                                } else {
                                    newsImageView.visibility = View.VISIBLE
                                    withoutImageTop1.visibility = View.GONE

                                    val onFailLoadImage = onFailLoadImage

                                    // With no original image URL, the image container stays
                                    // visible but the picture and its overlay icon are hidden,
                                    // even if a thumbnail URL exists.
                                    if (news.orgImgUrl.isNullOrEmpty()) {
                                        newsImage.visibility = View.GONE
                                        imgVideo.visibility = View.GONE
                                    } else {
                                        newsImage.visibility = View.VISIBLE
                                        // Video takes precedence over voice when choosing the
                                        // overlay icon; a news item that is neither gets no
                                        // overlay.
                                        if (news.isVideoNews()) {
                                            imgVideo.visibility = View.VISIBLE
                                            imgVideo.setImageResource(R.drawable.icon_video)
                                        } else if (news.isVoiceNews()) {
                                            imgVideo.visibility = View.VISIBLE
                                            imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
                                        } else {
                                            imgVideo.visibility = View.GONE
                                        }

                                        // The original image is used unless this news id is in
                                        // failedImageNewsIds, in which case the thumbnail imgUrl
                                        // is loaded instead. For example, a news whose original
                                        // failed earlier in the session is bound with imgUrl, and
                                        // loadOriginal stays false.
                                        var loadOriginal = false
                                        val loadUrl =
                                            if (news.orgImgUrl.isEmpty() || failedImageNewsIds.contains(news.newsId)) {
                                                news.imgUrl
                                            } else {
                                                loadOriginal = true
                                                news.orgImgUrl
                                            }

                                        val startTime = System.currentTimeMillis()

                                        var loadUrl3 = Glide.with(newsImage.context)
                                            .load(loadUrl)
                                            .placeholder(
                                                RoundedIconDrawable(
                                                    newsImage.context
                                                )
                                            )
                                            .centerCrop()
                                        // DiskCacheStrategy.ALL caches both the downloaded source
                                        // and the center-cropped result, so a rebind of the same
                                        // URL can be served from disk.
                                        loadUrl3 = loadUrl3.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                                        // The listener receives loadOriginal and the news, so it
                                        // can tell whether the failed request was for the original
                                        // or for the thumbnail, and it can reach the adapter's
                                        // failure callback.
                                        loadUrl3.listener(
                                            ImageLoadFallbackListener(
                                                loadOriginal,
                                                news,
                                                onFailLoadImage,
                                                newsImage
                                            )
                                        )
                                            .into(newsImage)
                                    }
                                }
                            }
                            4 -> {
                                if (!showOriginalImage) {
                                    hideImageViews()
                                } else {
                                    newsImageView.visibility = View.VISIBLE
                                    imgVideo.visibility = View.VISIBLE
                                    newsImage.visibility = View.VISIBLE

                                    // Cancels any Glide request still targeting this recycled
                                    // view, so an earlier load cannot replace the placeholder
                                    // after it is set.
                                    Glide.with(newsImage).clear(newsImage)
                                    newsImage.setImageDrawable(
                                        RoundedIconDrawable(
                                            newsImage.context
                                        )
                                    )
                                    imgVideo.setImageResource(R.drawable.icon_video)
                                    withoutImageTop1.visibility = View.GONE
                                }
                            }
                            // Unlike types 2 to 5, type 6 ignores the image mode. The background
                            // drawable is set, but newsImage is then hidden, so only the audio
                            // icon inside the container is seen.
                            6 -> {
                                newsImageView.visibility = View.VISIBLE
                                imgVideo.visibility = View.VISIBLE
                                newsImage.setImageResource(R.drawable.hear_background)
                                imgVideo.setImageResource(R.drawable.ic_audio_frequency_list)
                                newsImage.visibility = View.GONE
                            }
                        }

                        // The whole row and the source icon get separate listeners, both holding
                        // the holder so that they can report through its callbacks.
                        rootView.setOnClickListener(
                            MultiClickListener(
                                1,
                                news,
                                this@apply
                            )
                        )
                        sourceIcon.setOnClickListener(
                            ItemClickListener(
                                this@apply,
                                news
                            )
                        )
                    }
                }
            }
            is TopNewsModel.TopNews -> (holder as TopNewsViewHolder).bindTopNews(item.news, item.topNum)
            is TopNewsModel.SearchTopNews -> (holder as ReadStatusViewHolder).apply {
                // True only for the last row; it is used below to hide the divider under the final
                // item.
                val itemColorPos = position == itemCount - 1
                val searchNews = item.news
                news = searchNews
                // A recycled holder may still run the read-status job from its previous item, so
                // that job is cancelled before a new one is started for this news.
                job?.cancel()
                if (searchNews.isRead == 0) {
                    // A fresh scope is built for each bind on the main dispatcher, with a
                    // SupervisorJob and AppScopes.handler added to the context. Only unread items
                    // (isRead == 0) start a job.
                    job = CoroutineScope(Dispatchers.Main + kotlinx.coroutines.SupervisorJob() + AppScopes.handler).launch {
                        bindReadStatus(searchNews)
                    }
                }

                // The first three ranks get their own colors and every later rank shares c7_4. For
                // example, index 0 uses c7_2 and index 5 uses c7_4.
                val indexColor = when (item.index) {
                    0 -> context.resources.getColor(UiR.color.c7_2, null)
                    1 -> context.resources.getColor(UiR.color.c7_8, null)
                    2 -> context.resources.getColor(UiR.color.c7_3, null)
                    else -> context.resources.getColor(UiR.color.c7_4, null)
                }
                binding.nameText.setTextColor(indexColor)

                // Image loading is delegated to loadNewsImage, which receives the adapter's
                // failure callback.
                loadNewsImage(binding.badge, binding.avatar, searchNews, onFailLoadImage)
                // Ranks are shown one-based, so index 0 displays "1".
                binding.nameText.text = (item.index + 1).toString()
                binding.subtitleText.text = searchNews.title
                binding.rootView.setOnClickListener(
                    ClickActionListener(
                        3,
                        searchNews,
                        this
                    )
                )
                // Read status is also applied synchronously here, so the row is styled at once
                // regardless of whether the coroutine above runs.
                bindReadStatus(searchNews)

                binding.divider.visibility = if (itemColorPos) View.GONE else View.VISIBLE
            }
            is TopNewsModel.SmallAdItem -> (holder as VipViewHolder).apply {
                // lastPositionId is shared by all ad rows of this adapter, so rebinding with the
                // same position id does nothing and the already-prepared ad view is kept.
                if (lastPositionId != item.positionId) {
                    lastPositionId = item.positionId
                    val positionId = item.positionId
                    // Any billing client the holder kept from an earlier ad is destroyed before
                    // the slot is reset.
                    billingClient?.destroy()
                    binding.apply {
                        vipGuideView.visibility = View.GONE
                        lineBottom.visibility = View.GONE
                        val layoutParams = root.layoutParams
                        // The slot first collapses to a 1-pixel row. It is expanded to wrap its
                        // content only when AdController.isShowResult() is true.
                        layoutParams.height = 1
                        root.layoutParams = layoutParams
                        root.visibility = View.VISIBLE
                        if (AdController.isShowResult()) {
                            val layoutParams2 = root.layoutParams
                            root.visibility = View.VISIBLE
                            layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            root.layoutParams = layoutParams2
                        }
                    }
                    // Any pending message 1 is dropped before a new one is posted, so quick
                    // successive binds leave only the latest position id. The holder's handler
                    // receives it 100 ms later with the position id as obj.
                    handler.removeMessages(1)
                    handler.sendMessageDelayed(Message().apply {
                        what = 1
                        obj = positionId
                    }, 100)
                }
            }
            else -> {}
        }
    }

    /**
     * For the three layouts built by hand, id is updated before every lookup. When one lookup
     * returns null, the chain falls through with id still naming that view, and the exception
     * reports its resource name. Any view type not matched, including 0, becomes a
     * TopNewsViewHolder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return if (viewType == R.layout.item_hottest_news) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_hottest_news, parent, false)
            var id = R.id.image_top1
            val imageTop1 = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView?
            if (imageTop1 != null) {
                id = R.id.img_video
                val imgVideo = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView?
                if (imgVideo != null) {
                    id = R.id.news_image
                    val newsImage = ViewBindings.findChildViewById<android.view.View>(view, id) as ShapeableImageView?
                    if (newsImage != null) {
                        id = R.id.news_image_top
                        // news_image_top must exist for creation to succeed, but it is not passed
                        // to the binding.
                        if ((ViewBindings.findChildViewById<android.view.View>(view, id) as ShapeableImageView?) != null) {
                            id = R.id.news_image_view
                            val newsImageView = ViewBindings.findChildViewById<android.view.View>(view, id) as FrameLayout?
                            if (newsImageView != null) {
                                id = R.id.news_title
                                val newsTitle = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                if (newsTitle != null) {
                                    id = R.id.publish_time
                                    val publishTime = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                    if (publishTime != null) {
                                        id = R.id.source_icon
                                        val sourceIcon = ViewBindings.findChildViewById<android.view.View>(view, id) as ShapeableImageView?
                                        if (sourceIcon != null) {
                                            id = R.id.source_name
                                            val sourceName = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                                            if (sourceName != null) {
                                                id = R.id.without_image_top1
                                                val withoutImageTop1 = ViewBindings.findChildViewById<android.view.View>(view, id) as AppCompatImageView?
                                                if (withoutImageTop1 != null) {
                                                    // The holder gets both adapter callbacks, so its
                                                    // click listeners and image failures go back to the
                                                    // adapter's owner.
                                                    return TextOnlyNewsViewHolder(
                                                        context,
                                                        ItemHottestNewsBinding(
                                                            view as ConstraintLayout,
                                                            imageTop1,
                                                            imgVideo,
                                                            newsImage,
                                                            newsImageView,
                                                            newsTitle,
                                                            publishTime,
                                                            sourceIcon,
                                                            sourceName,
                                                            withoutImageTop1
                                                        ),
                                                        onClickLister, onFailLoadImage
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required child was not found. getResourceName turns the last id
            // tried into a readable name for the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else if (viewType == R.layout.item_news_stylel_normal) {
            // Top news rows use the generated-style inflate of NewsStyleNormalBinding instead of a
            // manual lookup.
            TopNewsViewHolder(
                context,
                NewsStyleNormalBinding.inflate(LayoutInflater.from(parent.context), parent),
                onClickLister, onFailLoadImage
            )
        } else if (viewType == R.layout.item_top_news_for_search) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_top_news_for_search, parent, false)
            var id = R.id.img_type
            val imgType = ViewBindings.findChildViewById<android.view.View>(view, id) as ShapeableImageView?
            if (imgType != null) {
                id = R.id.line
                val line = ViewBindings.findChildViewById<android.view.View>(view, id) as View?
                if (line != null) {
                    id = R.id.news_image
                    val newsImage = ViewBindings.findChildViewById<android.view.View>(view, id) as ShapeableImageView?
                    if (newsImage != null) {
                        id = R.id.tv_number
                        val tvNumber = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                        if (tvNumber != null) {
                            id = R.id.tv_title
                            val tvTitle = ViewBindings.findChildViewById<android.view.View>(view, id) as TextView?
                            if (tvTitle != null) {
                                // The number and title views of this layout are passed as the
                                // binding's name and subtitle fields, which the search branch of
                                // onBindViewHolder uses.
                                return ReadStatusViewHolder(
                                    context,
                                    UserItemBinding2(
                                        view as ConstraintLayout,
                                        imgType,
                                        line,
                                        newsImage,
                                        tvNumber,
                                        tvTitle
                                    ),
                                    onClickLister, onFailLoadImage
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else if (viewType == R.layout.item_bottom_common) {
            // The footer holder only needs the click callback, since no image loads happen in it.
            ClickHolder(
                ItemBottomCommonBinding.inflate(LayoutInflater.from(parent.context), parent),
                onClickLister
            )
        } else if (viewType == R.layout.item_ad_style_small) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_ad_style_small, parent, false)
            var id = R.id.layout_ad
            val layoutAd = ViewBindings.findChildViewById<android.view.View>(view, id) as FrameLayout?
            if (layoutAd != null) {
                id = R.id.line
                val line = ViewBindings.findChildViewById<android.view.View>(view, id) as View?
                if (line != null) {
                    id = R.id.line_vip
                    val lineVip = ViewBindings.findChildViewById<android.view.View>(view, id) as View?
                    if (lineVip != null) {
                        id = R.id.vip_guide
                        // vip_guide is only checked for presence; only vip_guide_view goes into
                        // the binding.
                        if ((ViewBindings.findChildViewById<android.view.View>(view, id) as LinearLayout?) != null) {
                            id = R.id.vip_guide_view
                            val vipGuideView = ViewBindings.findChildViewById<android.view.View>(view, id) as VipGuideView?
                            if (vipGuideView != null) {
                                // The ad holder gets no adapter callbacks; its handler, billing
                                // client and retry action are its own.
                                return VipViewHolder(
                                    VipGuideBinding3(
                                        view as ConstraintLayout,
                                        layoutAd,
                                        line,
                                        lineVip,
                                        vipGuideView
                                    )
                                )
                            }
                        }
                    }
                }
            }
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        } else {
            TopNewsViewHolder(
                context,
                NewsStyleNormalBinding.inflate(LayoutInflater.from(parent.context), parent),
                onClickLister, onFailLoadImage
            )
        }
    }

    /**
     * Releases per-row resources when a row leaves the screen. TextOnlyNewsViewHolder rows are not
     * cleared here; their stale loads are handled by the clear in content type 4 or by a new Glide
     * request.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is TopNewsViewHolder) {
            with(holder.binding) {
                // If reading newsImageView from the binding throws, the exception is printed and
                // neither image is cleared.
                val topImage = try {
                    newsImageView
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
                val videoImage = newsImageTopView
                // Both clears are in one try, so if the first throws, the second image is not
                // cleared.
                try {
                    Glide.with(topImage).clear(topImage)
                    Glide.with(videoImage).clear(videoImage)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else if (holder is VipViewHolder) {
            // Recycling an ad row runs the holder's retry action.
            holder.retryAction.invoke()
        }
    }

    /**
     * Payload contents are never read: any non-empty payload list triggers the partial refresh.
     * Hottest rows redo only the publish info and search rows only the read status, while top news
     * rows do a full bindTopNews. Ad and footer rows ignore payload updates.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            when (val item = getItem(position)) {
                is TopNewsModel.HottestNews -> (holder as TextOnlyNewsViewHolder).bindPublishInfo(
                    item.news
                )
                is TopNewsModel.TopNews -> (holder as TopNewsViewHolder).bindTopNews(
                    item.news,
                    item.topNum
                )
                is TopNewsModel.SearchTopNews -> (holder as ReadStatusViewHolder).bindReadStatus(
                    item.news
                )
                else -> {}
            }
        } else {
            // An empty payload list means a full rebind.
            onBindViewHolder(holder, position)
        }
    }
}
