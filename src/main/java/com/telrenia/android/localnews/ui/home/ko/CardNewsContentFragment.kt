/*
 * Shows one card-news item inside NewsDetailActivity as a swipeable photo pager, with previous and
 * next buttons that step through the cards held by CardNewsRepository. initViews reads the
 * fragment arguments to pick direct or index mode, wires the pager, dots indicator, page-change
 * listener and debounced click handlers, then takes the news from the activity's view model.
 * showNews and bindNews pass the current News to CardNewsBindAction on lifecycleScope.
 * updateControls works out the counter text and button states from the pager page. Moving to
 * another card goes through showNextCard, which updates the activity and asks it to show the card;
 * onResume repeats that step while pendingShow is set.
 */
package com.telrenia.android.localnews.ui.home.ko

import androidx.lifecycle.lifecycleScope
import app.cardnews.CardNewsBindAction
import app.cardnews.CardNewsImageAdapter
import app.cardnews.CardNewsPageChangeListener
import app.cardnews.CardNewsRepository
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.ReadNewsValidReadEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.model.ParagraphModel
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.news.detail.BaseNewsContentFragment
import com.telrenia.android.localnews.ui.news.detail.NewsDetailActivity
import com.telrenia.android.localnews.ui.news.detail.image.ImageViewerActivity
import ui.binding.FragmentCardNewsContentBinding
import app.ui.dispatch.CodeBlock as EventDispatcher
import app.viewmodel.SharedViewModels as EventBusProvider
import app.home.DispatchHandler
import app.home.ViewEventHandler
import app.interaction.ClickListenerDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener

class CardNewsContentFragment : BaseNewsContentFragment<FragmentCardNewsContentBinding>() {

    /**
     * Index of the shown card in CardNewsRepository.cards, not the pager's photo page; showNews
     * syncs it only outside direct mode.
     */
    var currentIndex: Int = DEFAULT_INDEX
    /**
     * showNextCard clears this only when a next card exists, so it stays set after the list runs
     * out and onResume tries again.
     */
    var pendingShow: Boolean = false
    var isDirectMode: Boolean = false
    /**
     * This holds the Lazy itself rather than delegating to it, so callers reach the dialog through
     * loadingDialog.value.
     */
    val loadingDialog = lazy { LoadingDialogFragment() }
    /** Photos swiped to past the first one. */
    var swipeCount: Int = 0
    val imageAdapter: CardNewsImageAdapter by lazy {
        // A tap opens the viewer at the tapped page only when news is set; the launch ties the IO
        // work in openImageViewer to the fragment lifecycle.
        CardNewsImageAdapter { position, _ ->
            news?.let { news ->
                lifecycleScope.launch {
                    openImageViewer(news, this@CardNewsContentFragment, position)
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Example: 4 photos on page 3 gives "4/4" and enables previous. In index mode with 5
         * cards, currentIndex 4 and hasMore false, next is disabled. Without a binding the page
         * falls back to 0.
         */
        fun updateControls(fragment: CardNewsContentFragment) {
            val currentIndex =
                fragment.binding?.viewpager?.currentItem ?: DEFAULT_INDEX
            fragment.binding?.imageCounterText?.text =
                "${currentIndex + 1}/${fragment.imageAdapter.photos.size}"

            // Previous button
            fragment.binding?.btnPre?.run {
                setText(R.string.App_KR_CardNews1)
                isEnabled = currentIndex > DEFAULT_INDEX
            }

            // Next button
            if (currentIndex == fragment.imageAdapter.photos.size - 1) {
                fragment.binding?.btnNext?.setText(R.string.App_KR_CardNews3)
                if (fragment.isDirectMode) {
                    fragment.binding?.btnNext?.isEnabled = false
                } else {
                    // This compares the card index, not the local photo page: next stays usable on
                    // the last photo while a later card exists or the repository reports more.
                    val hasNext =
                        fragment.currentIndex != CardNewsRepository.cards
                            .size - 1 || CardNewsRepository.hasMore
                    fragment.binding?.btnNext?.isEnabled = hasNext
                }
            } else {
                fragment.binding?.btnNext?.setText(R.string.App_KR_CardNews2)
                fragment.binding?.btnNext?.isEnabled = true
            }
        }
    }

    override fun initView() {
    }

    override fun onLoad() {
    }

    override fun getPosition(): Int {
        return 0
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.logSimpleEvent("KR_CardNews_Detail_Show")
        if (pendingShow) {
            showNextCard()
        }
    }

    /** A swipe past the first photo counts as reading the card, as scrolling does in a feed. */
    fun addCount() {
        // markReadCompleted returns early once markReadDone is set, so later swipes only grow the
        // counter.
        swipeCount++
        markReadCompleted()
    }

    fun showNextCard() {
        // The card after currentIndex is looked up; currentIndex moves to it and pendingShow is
        // cleared only when that card exists.
        val nextCard = CardNewsRepository.cards.getOrNull(currentIndex + 1)
        if (nextCard != null) {
            currentIndex++
            pendingShow = false
            
            // Without a NewsDetailActivity host the index still advances and pendingShow is still
            // cleared, but no card is shown.
            val activity = this.activity as? NewsDetailActivity
            if (activity != null) {
                activity.currentNews = nextCard
                activity.currentNewsId = nextCard.newsId
                activity.showCardNews()
            }
        }
    }

    override fun saveState() {
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
    }

    override fun markReadCompleted() {
        // 防止重复触发
        if (markReadDone) return
        
        // The base handling runs before the event is posted, and the event goes out only if
        // getEventBus returns a bus.
        super.markReadCompleted()
        val event = ReadNewsValidReadEvent()
        EventBusProvider.getEventBus()
            ?.postEvent(false, ReadNewsValidReadEvent::class.java.name, event)
    }

    override fun initRecycler() {
        bindNews()
    }

    override fun initObservers() {
        (activity as? NewsDetailActivity)?.viewModel?.newsResult?.observe(this) {
            // Each emission is unwrapped through valueIfHandled and shown only when that yields a
            // News.
            it?.valueIfHandled?.let { news -> showNews(news) }
        }
    }

    override fun addParagraphs(list: ArrayList<ParagraphModel>) {
    }

    fun showNews(news: News) {
        this.news = news
        
        // 1. 在列表中找到此新闻的索引，并同步 currentIndex
        if (!isDirectMode) {
            // When the news is not in the list, currentIndex keeps its earlier value.
            val index = CardNewsRepository.cards.indexOfFirst { it.newsId == news.newsId }
            if (index != -1) {
                currentIndex = index
            }
        }

        // 2. 渲染 UI：重置 Viewpager 到第一页
        binding?.viewpager?.setCurrentItem(0, false)
        bindNews()
    }

    /**
     * Does nothing while news is null; initRecycler and showNews both rely on it to render.
     */
    fun bindNews() {
        val currentNews = news
        if (currentNews != null) {
            lifecycleScope.launch(
                block = { CardNewsBindAction(currentNews, this@CardNewsContentFragment).run() }
            )
        }
    }

    suspend fun openImageViewer(news: News, fragment: CardNewsContentFragment, currentIndex: Int) {
        //copyright check
        val imageContents = withContext(Dispatchers.IO) {
            // The images are parsed on the IO dispatcher before imageContents is read, so the
            // check below sees the parsed list.
            news.analysisContentImages()
            news.imageContents
        }
        // The viewer opens at the tapped page either way; it gets hideImage = true when there are
        // no images or isCopyrighted() is false.
        if (!imageContents.isNullOrEmpty() && news.isCopyrighted()) {
            ImageViewerActivity.ImageViewerHelper.startViewer(
                fragment.requireActivity(), currentIndex, news, 0
            )
        } else {
            ImageViewerActivity.ImageViewerHelper.startViewer(
                fragment.requireActivity(), currentIndex, news, hideImage = true
            )
        }
    }

    override fun createBinding(): FragmentCardNewsContentBinding {
        return FragmentCardNewsContentBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        // Parse arguments to determine mode
        val modeArg = this.arguments?.getString("mode") ?: "index"
        // A missing "mode" argument defaults to "index", so any value other than "direct" selects
        // index mode.
        isDirectMode = modeArg == "direct"
        
        if (isDirectMode) {
            val newsId = this.arguments?.getLong("news_id") ?: 0
            val newsNewsId = this.arguments?.getLong("news_news_id") ?: 0
        } else {
            // In index mode the starting card comes from "start_index", defaulting to 0.
            currentIndex = this.arguments?.getInt("start_index") ?: DEFAULT_INDEX
        }

        binding?.run {
            viewpager.adapter = imageAdapter
            dotsIndicator.attachTo(viewpager)
            // The listener gets the fragment itself, so page changes can reach its methods such as
            // updateControls and addCount.
            viewpager.registerOnPageChangeCallback(CardNewsPageChangeListener(this@CardNewsContentFragment))
        }
        
        binding?.btnPre?.setDebouncedClickListener(ViewEventHandler(this@CardNewsContentFragment, 7))
        binding?.btnNext?.setDebouncedClickListener(ClickListenerDispatcher(this@CardNewsContentFragment, 10))

        binding?.run {
            actionBack.setDebouncedClickListener(EventDispatcher(this@CardNewsContentFragment, 5))
            llMedia.setDebouncedClickListener(DispatchHandler(this@CardNewsContentFragment, 12))
        }
        
        // The news is read once from the current view model value; later emissions reach the
        // fragment through initObservers.
        val activity = this.activity
        if (activity is NewsDetailActivity) {
            val newsData = activity.viewModel.newsResult
            val news = newsData.value?.valueIfHandled
            this.news = news
            loadNewsDetail()
        }
    }
}
