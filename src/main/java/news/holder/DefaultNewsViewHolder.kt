/*
 * Binds one news item into a RecyclerView row, covering title, publish time, area or category
 * label, related-news link, cover images, type icon, title colour by read state, and the
 * like/share and hot-comment bars. bind is the entry point. For unread items it may start a
 * read-status lookup on IO; if the lookup finds the item read, it flips isRead and reruns
 * updateTypeIcon on main. Covers load either as one image through loadNewsCoverImage or as a 2- or
 * 3-cell grid that loadCoverImages builds in cover_content, which bind empties on every rebind.
 * Clicks go to onClickLister with CLICK_NEW, while touches and comment clicks record the row's
 * position in its adapter through updateAdapterPosition.
 */
package news.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import actions.NewsDetailAdapter
import app.dao.UiActionHandler
import app.loadmore.ClickEventType
import app.news.adapter.NewsFeedAdapter
import app.news.adapter.SmallNewsAdapter
import app.repository.MmkvNewsRepository
import app.util5.CoroutineErrorHandler
import app.util5.CrashReporter
import app.util5.UpEventUtils
import app.util5.dpToPx
import app.util5.getScreenSize
import app.util5.loadNewsCoverImage
import app.util5.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.telrenia.android.localnews.NewsApplication
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.db.ReadNewsDao.ReadStatusChecker
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.NewsModel.SubNewTypeEnum
import com.telrenia.android.localnews.widget.LikeShareView
import com.telrenia.android.localnews.widget.interaction.InteractionView
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import ui.binding.NewsItemBinding2 as NewsItemBinding

/**
 * Open, along with bind, updateTypeIcon and the four track methods. onFailLoadImage is used only
 * by the single-image cover path.
 */
open class DefaultNewsViewHolder(
    val context: Context,
    private val rootBinding: NewsItemBinding,
    val onClickLister: (View, Any, ClickEventType) -> Unit,
    private val onFailLoadImage: (View, Any, ClickEventType) -> Unit
) :
    RecyclerView.ViewHolder(rootBinding.root) {

    /**
     * Last item and sub-type passed to bind, readable from outside; they change only on the next
     * bind.
     */
    var news: News? = null
    var subNewType: SubNewTypeEnum? = null

    /**
     * A second binding over the same root as rootBinding; rootBinding itself is used only for
     * hotCommentView.
     */
    private val binding = NewsItemBinding.bind(rootBinding.root)
    /**
     * Read-status lookup started by the latest bind; it is cancelled on rebind and in clearImages.
     */
    private var pendingJob: Job? = null

    /**
     * @param news 新闻实体
     * @param subNewType 子类型 编辑推，大家感兴趣的文章 等等, 如果是普通新闻类型则为null
     * @param country 国家
     * @param state 州
     */
    @SuppressLint("SetTextI18n")
    open fun bind(
        news: News,
        subNewType: SubNewTypeEnum? = null,
        country: String? = "",
        state: String? = ""
    ) {
        this.news = news
        this.subNewType = subNewType
        var newsTitle = news.title
        // Rows are recycled, so an earlier lookup must be cancelled: it holds the previous News
        // and would otherwise call updateTypeIcon for that item on this row's views, painting
        // another item's icon and title colour.
        pendingJob?.cancel()
        // Only unread items are checked; the DB query runs on IO, and only a positive result
        // switches back to main to set isRead and refresh the icon and title colour.
        if (news.isRead == 0) {
            pendingJob = CoroutineScope(Dispatchers.Main + SupervisorJob() + CoroutineErrorHandler).launch {
                withContext(Dispatchers.IO) {
                    if (ReadStatusChecker.isRead(news)) {
                        news.isRead = 1
                        withContext(Dispatchers.Main) {
                            updateTypeIcon(news)
                        }
                    }
                }
            }
        }
        //编辑推
        when (subNewType) {
            SubNewTypeEnum.WORD_GUESS -> {
                trackWordleNewsShow()
                binding.mbEditor.visibility = View.GONE
            }

            // With customInfo present, the shown title comes from it, and the News object itself
            // is changed: imgUrl is replaced and orgImgUrl is filled only when empty, so later
            // binds of the same object keep these URLs.
            SubNewTypeEnum.EDITOR_CHOICE -> {
                trackEditPushBannerShow()
                if (news.customInfo != null) {
                    news.customInfo?.let { customInfo ->
                        newsTitle = customInfo.title
                        if (TextUtils.isEmpty(news.orgImgUrl)) {
                            news.orgImgUrl = customInfo.imgUrl
                        }
                        news.imgUrl = customInfo.imgUrl
                    }
                } else {
                    newsTitle = news.title
                }
                binding.mbEditor.visibility = View.VISIBLE
            }

            else -> binding.mbEditor.visibility = View.GONE
        }


        if (news.hasSimilarityNews()) {
            binding.tvRelate.setVisibility(View.VISIBLE)
            binding.tvRelate.setText(
                binding.tvRelate.context.getString(R.string.App_Related_news) +
                        binding.tvRelate.context.getString(R.string.App_More_Symbolic)
            )
            // The related link's click goes to a UiActionHandler built with code 5, this text view
            // and the item.
            binding.tvRelate.setDebouncedClickListener(
                UiActionHandler(5, binding.tvRelate, news)
            )
        } else {
            binding.tvRelate.setVisibility(View.GONE)
        }

        binding.time.text = news.getPublish(context)

        // getDisplayArea runs only for a non-empty country; a null or empty country leaves
        // areaText empty and sends the row to the category fallback below.
        var areaText = if (TextUtils.isEmpty(country)) "" else news.getDisplayArea(
            country ?: "", state ?: ""
        )

        // Fallback: without an area, the item's category name is shown with the dot but no
        // location icon; if no category matches either, label, icon and dot are all hidden.
        if (TextUtils.isEmpty(areaText)) {
            val category = MmkvNewsRepository.CategoryFinder.findCategoryById(news.categoryId)
            if (category != null) {
                binding.cityName.setVisibility(View.VISIBLE)
                binding.icLocation.setVisibility(View.GONE)
                binding.dot.setVisibility(View.VISIBLE)
                binding.cityName.setText(category.name)
            } else {
                binding.cityName.setVisibility(View.GONE)
                binding.icLocation.setVisibility(View.GONE)
                binding.dot.setVisibility(View.GONE)
            }
        } else {
            binding.cityName.setVisibility(View.VISIBLE)
            binding.icLocation.setVisibility(View.VISIBLE)
            binding.dot.setVisibility(View.VISIBLE)
            binding.cityName.setText(areaText)
        }

        var imv: ShapeableImageView? = binding.newsImage
        val imvTop = binding.newsImageTop
        // A reused row drops the previous item's grid and shows the single image again.
        binding.root.findViewById<LinearLayout>(R.id.cover_content).removeAllViews()
        binding.newsImage.visibility = View.VISIBLE

        // Covers are parsed from JSON on every bind and written back to news.coverList; a null
        // result becomes an empty list, which keeps the single-image path.
        news.coverList = news.getCoverListFromJson() ?: mutableListOf()
        val size = news.coverList.size
        // More than one cover on non-media news switches to a grid in cover_content: exactly 2
        // covers use two pictures, 3 or more use three. Nulling imv skips the single-image load.
        if (size > 1 && !news.isMediaNews()) {
            imv!!.visibility = View.GONE
            imv = null
            if (size == 2) {
                loadCoverImages(news, false)
            } else {
                loadCoverImages(news, true)
            }
        }

        if (imv != null) {
            loadNewsCoverImage(imv, imvTop, typeIcon = null, onFailLoadImage = onFailLoadImage, news = news)
        }
        binding.newsTitle.text = newsTitle
        binding.newsTitle.tag = news.newsId
        updateTypeIcon(news)

        // Remembers this item's position in the adapter when it is touched
        binding.root.setOnTouchListener { _, _ ->
            updateAdapterPosition()
            // Returning false leaves the touch unconsumed, so the debounced click listener below
            // still fires.
            false
        }
        // The lambda captures the bind arguments news and subNewType, not the fields, and logs the
        // sub-type click after forwarding.
        binding.root.setDebouncedClickListener { v ->
            onClickLister(v, news, ClickEventType.CLICK_NEW)
            when (subNewType) {
                SubNewTypeEnum.WORD_GUESS -> trackWordleNewsClick()
                SubNewTypeEnum.EDITOR_CHOICE -> trackEditPushBannerClick()
                else -> {}
            }
        }
    }


    /**
     * Cancels Glide requests on both cover views and the read lookup. If clearing newsImage
     * throws, the method returns at once and newsImageTop and pendingJob are left as they are.
     */
    fun clearImages() {
        try {
            Glide.with(binding.newsImage)
                .clear(binding.newsImage)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            Glide.with(binding.newsImageTop)
                .clear(binding.newsImageTop)
            pendingJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Redraws everything tied to read state or interaction counts, and is called both from bind
     * and after a positive read lookup.
     */
    open fun updateTypeIcon(news: News) {
        if (news.isVideoNews()) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.icon_video)
        } else if (news.isVoiceNews()) {
            binding.ivType.visibility = View.VISIBLE
            binding.ivType.setImageResource(R.drawable.ic_audio_frequency_list)
        } else {
            binding.ivType.visibility = View.GONE
        }
        LikeShareView.bindNews(binding.likeShareView, news)
        rootBinding.hotCommentView.bindHotComment(news, object : InteractionView.OnCommentClickListener {
            // A comment click counts as reading: the item is marked read, this method reruns to
            // switch the title to t3 and rebind the bars, and the adapter position is recorded.
            override fun onCommentClick() {
                news.isRead = 1
                updateTypeIcon(news)
                updateAdapterPosition()
            }
        })

        if (news.isRead == 1) {
            binding.newsTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.telrenia.android.localnews.ui.R.color.t3
                )
            )
        } else {
            binding.newsTitle.setTextColor(
                ContextCompat.getColor(
                    context,
                    com.telrenia.android.localnews.ui.R.color.t1
                )
            )
        }
    }

    /**
     * Cell width comes from screen width minus 16dp per side, and every cell gets height w /
     * 1.7826. Example with a 1080px screen and dpToPx(16)=48, dpToPx(4)=12, dpToPx(2)=6: w=984,
     * h≈552, so three cells are 324px wide or two are 489px.
     */
    fun loadCoverImages(news: News, is3Picture: Boolean) {

        val w: Float = getScreenSize(context).x - 2 * dpToPx(16).toFloat()
        val h: Float = w / 1.7826f
        val picWidth: Float = if (is3Picture) {
            (w - dpToPx(4)) / 3
        } else {
            (w - dpToPx(2)) / 2
        }
        val picHeight = h
        val imgW = picWidth.toInt()
        val imgH = picHeight.toInt()

        var placeHolder: LayerDrawable? = null

        // One placeholder per layout (three or two cells) is built once and stored on
        // CrashReporter; later calls reuse it, so its icon insets keep the cell size of the first
        // build. If the loading drawable is missing, nothing is cached and the loads get a null
        // placeholder.
        if (is3Picture) {
            if (CrashReporter.primaryLayerDrawable == null) {
                val loadingDrawable =
                    ContextCompat.getDrawable(context, R.drawable.icon_picture_loading_small)
                val loadingPlaceDrawable = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, com.telrenia.android.localnews.ui.R.color.c1_1))
                }

                if (loadingDrawable != null) {
                    // Centres the 50dp loading icon in a cell: with imgW=324, imgH=552 and
                    // dpToPx(50)=150, the insets are 87 left/right and 201 top/bottom.
                    val insetTop = ((imgH - dpToPx(50)) / 2f).toInt()
                    val insetLeft = ((imgW - dpToPx(50)) / 2f).toInt()
                    placeHolder =
                        LayerDrawable(arrayOf(loadingPlaceDrawable, loadingDrawable))
                    placeHolder.setLayerInset(1, insetLeft, insetTop, insetLeft, insetTop)

                    CrashReporter.primaryLayerDrawable = placeHolder
                }
            } else {
                placeHolder = CrashReporter.primaryLayerDrawable
            }
        } else {
            if (CrashReporter.secondaryLayerDrawable == null) {
                val loadingDrawable =
                    ContextCompat.getDrawable(context, R.drawable.icon_picture_loading_small)
                val loadingPlaceDrawable = GradientDrawable().apply {
                    setColor(ContextCompat.getColor(context, com.telrenia.android.localnews.ui.R.color.c1_1))
                }
                if (loadingDrawable != null) {
                    val insetTop = ((imgH - dpToPx(50)) / 2f).toInt()
                    val insetLeft = ((imgW - dpToPx(50)) / 2f).toInt()


                    placeHolder =
                        LayerDrawable(arrayOf(loadingPlaceDrawable, loadingDrawable))
                    placeHolder.setLayerInset(1, insetLeft, insetTop, insetLeft, insetTop)
                    CrashReporter.secondaryLayerDrawable = placeHolder
                }
            } else {
                placeHolder = CrashReporter.secondaryLayerDrawable
            }
        }



        // Cells are appended left, optional middle, then right; bind empties this container before
        // each call, so cells never pile up across rebinds.
        val coverContent = binding.root.findViewById<LinearLayout>(R.id.cover_content)
        val newsImage = ShapeableImageView(context)
        newsImage.layoutParams = LinearLayout.LayoutParams(imgW, imgH)
        if (newsImage.layoutParams is LinearLayout.LayoutParams) {

            val params = newsImage.layoutParams as LinearLayout.LayoutParams
            // Cells are separated by 1dp margins: the left cell has a right margin, the middle
            // cell has both, and the right cell has a left margin. Only the outer corners of the
            // left and right cells are rounded 4dp.
            params.setMargins(0, 0, dpToPx(1).toInt(), 0)
        }

        var shape = newsImage.shapeAppearanceModel.toBuilder()
        shape = shape.setTopLeftCornerSize(dpToPx(4))
        shape = shape.setBottomLeftCornerSize(dpToPx(4))
        newsImage.shapeAppearanceModel = shape.build()
        // Grid loads use the application context, so the requests follow the application lifecycle
        // rather than this view's, and clearImages does not clear these cells.
        Glide.with(NewsApplication.Utils.getInstance()).load(news.getCoverByIndex(0))
            .placeholder(placeHolder)
            .transition(
                DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
            )
            .centerCrop()
            .into(newsImage)
        coverContent.addView(newsImage)

        if (is3Picture) {
            val newsImage2 = ShapeableImageView(context)
            newsImage2.layoutParams = LinearLayout.LayoutParams(imgW, imgH)
            if (newsImage2.layoutParams is LinearLayout.LayoutParams) {

                val params = newsImage2.layoutParams as LinearLayout.LayoutParams
                params.setMargins(dpToPx(1).toInt(), 0, dpToPx(1).toInt(), 0)
            }
            Glide.with(NewsApplication.Utils.getInstance()).load(news.getCoverByIndex(1))
                .placeholder(placeHolder)
                .transition(
                    DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
                )
                .centerCrop()
                .into(newsImage2)
            coverContent.addView(newsImage2)

        }

        val newsImage3 =
            ShapeableImageView(context)
        newsImage3.layoutParams = LinearLayout.LayoutParams(imgW, imgH)
        if (newsImage3.layoutParams is LinearLayout.LayoutParams) {
            val params = newsImage3.layoutParams as LinearLayout.LayoutParams

            params.setMargins(dpToPx(1).toInt(), 0, 0, 0)
        }
        var shape2 = newsImage3.shapeAppearanceModel.toBuilder()
        shape2 = shape2.setTopRightCornerSize(dpToPx(4))
        shape2 = shape2.setBottomRightCornerSize(dpToPx(4))
        newsImage3.shapeAppearanceModel = shape2.build()
        // The right cell shows cover 2 for three pictures and cover 1 for two; with two covers,
        // indices 0 and 1 fill the left and right cells and no middle cell is created.
        Glide.with(NewsApplication.Utils.getInstance()).load(news.getCoverByIndex(if (is3Picture) 2 else 1))
            .placeholder(placeHolder)
            .transition(
                DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
            )
            .centerCrop()
            .into(newsImage3)
        coverContent.addView(newsImage3)

    }

    /**
     * Writes this row's bindingAdapterPosition into a field of whichever of the three adapter
     * types owns it; a null or other adapter is ignored. The stored value can be
     * RecyclerView.NO_POSITION if the row is not currently bound.
     */
    fun updateAdapterPosition() {
        val adapter = bindingAdapter
        adapter?.apply {
            when (this) {
                is NewsFeedAdapter -> this.cachedPosition = bindingAdapterPosition
                is NewsDetailAdapter -> this.lastAttachedPosition = bindingAdapterPosition
                is SmallNewsAdapter -> this.lastPosition = bindingAdapterPosition
            }
        }

    }

    /**
     * 编辑推展示
     */
    open fun trackEditPushBannerShow() {
        // Each tracking hook logs a fixed event name with From=ForYou, whatever screen the row
        // appears on.
        UpEventUtils.instance.logEventWithPair("EditPushBanner_Show", "From", "ForYou")
    }

    /**
     * 编辑推点击
     */
    open fun trackEditPushBannerClick() {

        UpEventUtils.instance.logEventWithPair("EditPushBanner_Click", "From", "ForYou")
    }

    /**
     *  Wordle New点击
     */
    open fun trackWordleNewsClick() {
        UpEventUtils.instance
            .logEventWithPair("Wordle_News_Click", "From", "ForYou")
    }

    /**
     * Wordle News显示
     */
    open fun trackWordleNewsShow() {
        UpEventUtils.instance
            .logEventWithPair("Wordle_News_Show", "From", "ForYou")
    }

    /**
     * Payload update after the comment count changed: only the like, comment and share bar is
     * rebound.
     */
    fun updateCommentIcon(news: News) {
        LikeShareView.bindNews(binding.likeShareView, news)
    }
}
