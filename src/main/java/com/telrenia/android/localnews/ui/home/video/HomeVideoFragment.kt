/*
 * Shows a paged home video feed above a rotating top-news strip that takes turns with a banner ad.
 * initViews requests top news, and setupListeners stores each result and draws it through
 * showTopNews. Banner results decide whether the strip or the ad is visible. loadContent reads the
 * saved paging token, makes sure device ids are ready, then runs LoadVideoCoroutine on IO. The
 * coroutine fetches a page, saves the next token in eventSource and MMKV, sets enabled from it,
 * and hands the whole accumulated list to the adapter on the main thread.
 */
package com.telrenia.android.localnews.ui.home.video

import app.dao.UiActionHandler
import ad.control.AdController
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.chat.ClientHolder
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.network.req.PageResponse
import com.telrenia.android.localnews.ui.ad.BannerAdContainer
import com.telrenia.android.localnews.ui.news.detail.NewsDetailNavigator
import com.tencent.mmkv.MMKV
import deviceid.CustomId
import app.video.HomeVideoClickListener
import app.video.PlayerType
import app.video.VideoItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import app.analytics.EditorNewsNoticeSource.Companion.createRequestFlow
import app.analytics.EditorNewsNoticeSource.Companion.requestWithDefaults
import app.news.detail.RecommendSource
import app.util5.AppScopes
import app.util5.BlockUserHelper
import app.util5.UpEventUtils
import app.util5.setDebouncedClickListener
import app.hotnews.HotNewsViewModel
import app.widget2.RoundedIconDrawable

class HomeVideoFragment : BaseVideoFragment() {

    private val viewModel by viewModels<HotNewsViewModel>()

    /**
     * Logged as "From" on each resume, then reset to "Others", so each value is reported only
     * once.
     */
    private var fromSource = "Others"

    /**
     * The observer replaces its contents with exactly one item. showTopNews walks through it using
     * newsIndex.
     */
    val topNewsList = ArrayList<News>()
    private val videoList = ArrayList<News>()
    private var currentNews: News? = null
    /**
     * Index of the next top-news item to show. It wraps to 0 at the end of the list, so with one
     * item it stays 0.
     */
    private var newsIndex: Int = 0

    /**
     * retryCount and lastRetryTime limit top-news refetches to three per 15-minute window (900000
     * ms).
     */
    private var retryCount = 0
    private var lastRetryTime: Long = 0
    private val refreshIntervalMillis = 15 * 60 * 1000

    /**
     * The MMKV key under which the paging token survives restarts, so loading resumes where it
     * stopped.
     */
    private val tokenKey = "MMKV_VIDEO_TOKEN"


    override fun initViews() {
        super.initViews()
        viewModel.getTopNews(true)
    }

    override fun setupListeners() {
        super.setupListeners()

        viewModel.newsLiveData.observe(this, Observer { data ->
            if (data is News) {
                topNewsList.clear()
                topNewsList.add(data)
                showTopNews()
            }
        })
        binding?.apply {
            newsContent.setDebouncedClickListener {
                openTopNews()
            }
            mbView.setDebouncedClickListener {
                openTopNews()
            }
            // The counter starts at -1, so it reaches 3 only on the fourth failure in a row. Only
            // then is the strip redrawn and the counter reset. A shown banner also resets it.
            var bannerFailCount = -1 // 广告加载失败的计数器
            bannerAd.setBannerShowListener(object : BannerAdContainer.BannerShowListener {
                override fun onBannerShown() {
                    newsContent.visibility = View.GONE
                    bannerFailCount = -1
                }

                override fun onBannerFailed() {
                    newsContent.visibility = View.VISIBLE
                    bannerFailCount++
                    if (bannerFailCount == 3) {
                        showTopNews()
                        bannerFailCount = -1
                    }
                }
            })
        }
    }

    override fun loadContent() {
        if (enabled) {
            // If MMKV cannot be read, the load starts with an empty token.
            val token = try {
                MMKV.defaultMMKV().decodeString(tokenKey) ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            context?.let {
                val listener = HomeVideoClickListener(this, token)
                // Hand the listener to the pending id request and stop here
                if (TextUtils.isEmpty(CustomId.cachedGadId)) {
                    // While an id request is already running, the listener is queued on the shared
                    // callback list, under its lock, and this call returns without loading.
                    if (CustomId.initializing.get()) {
                        synchronized(CustomId.pendingCallbacks) {
                            CustomId.pendingCallbacks.add(listener)
                        }
                        return
                    }
                    CustomId.getGadId(it)
                }

                CustomId.getAppDudId(it)
                CustomId.getGadId(it)
                // The load runs on IO with AppScopes.handler in its context. The coroutine
                // switches to Main itself before touching views.
                lifecycleScope.launch(Dispatchers.IO + AppScopes.handler, block = LoadVideoCoroutine(this@HomeVideoFragment, token))
            }
        } else {
            // Loading is disabled, so no request is made. The code only stops the spinner and
            // picks the empty or content view from what the adapter already holds.
            binding?.swipeRefresh?.isRefreshing = false
            if (adapter.videoItems.isEmpty()) {
                showEmptyView()
            } else {
                showContentView()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.bannerAd?.destroy()
    }

    override fun onPause() {
        super.onPause()
        binding?.bannerAd?.cancelTimers()
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.instance.logEventWithPair("Home_Video_Show", "From", fromSource)
        fromSource = "Others"
        hideBannerAd()
    }

    override fun onStop() {
        super.onStop()
        // Turning loading back on here lets the next loadContent fetch again.
        enabled = true
    }
    fun openTopNews() {
        currentNews?.let {
            val newsContext = activity
            // Returns when the activity is gone or finishing, or when the fragment is detached, so
            // no navigation starts without a live host.
            if (null == newsContext || newsContext.isFinishing || !isAdded) {
                return
            }
            NewsDetailNavigator.openNews(newsContext, it, "TopNews", RecommendSource.TOP)
            // Advances the strip to the next item after the current one is opened.
            showTopNews()
        }
    }

    /**
     * Returns at once when ads are disabled, leaving the strip as it is.
     */
    fun showTopNews() {
        if (AdController.isAdsDisabled()) {
            return
        }
        currentNews = if (topNewsList.isNotEmpty()) {
            topNewsList[newsIndex]
        } else {
            null
        }
        binding?.apply {
            if (currentNews == null) {
                newsContent.visibility = View.GONE

                // Refetch at most three times within each interval
                val currentTime = System.currentTimeMillis()
                // Example: on the first call lastRetryTime is 0, so the else branch fetches and
                // sets retryCount to 1. Two more empty calls within 15 minutes fetch again, with
                // counts 2 and 3. Later calls fetch nothing until the window has passed.
                if (currentTime - lastRetryTime < refreshIntervalMillis) {
                    if (retryCount < 3) {
                        viewModel.getTopNews(true)
                        retryCount++
                    }
                } else {
                    viewModel.getTopNews(true)
                    retryCount = 1
                    lastRetryTime = currentTime
                }
            }
            val tempNews = currentNews
            if (tempNews != null) {
                // Example: with one item, newsIndex goes to 1, which equals the size, so it wraps
                // to 0.
                if (++newsIndex >= topNewsList.size) {
                    newsIndex = 0
                }
                newsContent.visibility = View.VISIBLE
                ivCover.apply {
                    Glide.with(this).load(tempNews.imgUrl).centerCrop()
                        .placeholder(RoundedIconDrawable(context))
                        .into(this)
                }
                tvTitle.text = tempNews.title
            }
        }
    }

    /**
     * The video load that loadContent launches, and that the id callback launches once ids arrive.
     */
    class LoadVideoCoroutine(val fragment: HomeVideoFragment, val token: String) : suspend (CoroutineScope) -> Unit {
        /**
         * with(fragment) makes binding, adapter, enabled and eventSource refer to the fragment's
         * members.
         */
        override suspend fun invoke(scope: CoroutineScope): Unit = with(fragment) {
            val newsFlow = createRequestFlow(
                ClientHolder.instance,
                UiActionHandler(12, token, fragment)
            )
                .catch { e: Throwable ->
                    e.printStackTrace()
                    // On a failed request, the view state is restored on the main thread, just as
                    // on the disabled path of loadContent.
                    withContext(Dispatchers.Main) {
                        binding?.swipeRefresh?.isRefreshing = false
                        if (adapter.videoItems.isEmpty()) {
                            showEmptyView()
                        } else {
                            showContentView()
                        }
                    }
                    e.message
                }

            // The spinner is stopped before the request is collected, not after the page arrives.
            withContext(Dispatchers.Main) {
                binding?.swipeRefresh?.isRefreshing = false
            }

            requestWithDefaults(
                ClientHolder.instance,
                newsFlow,
                null,
                { it: PageResponse<News> ->
                    if (TextUtils.isEmpty(eventSource) && enabled) videoList.clear()

                    // The clear just above tests the previous token, so it must run before this
                    // assignment. An empty old token while enabled marks a fresh first page.
                    eventSource = it.token

                    try {
                        MMKV.defaultMMKV().encode(tokenKey, eventSource)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    // An empty next token turns off further loads until onStop turns them back on.
                    enabled = !TextUtils.isEmpty(eventSource)
                    it.list?.let { newsList ->
                        val filterNewsList = mutableListOf<News>().apply {
                            newsList.forEach { news ->
                                if (!BlockUserHelper.isNewsBlocked(news, false)) add(news)
                            }
                        }
                        // videoList builds up across pages, so the adapter always receives every
                        // loaded item, not just the new page.
                        videoList.addAll(filterNewsList)
                        val videoPlayerData = ArrayList<VideoItem>()
                        videoList.forEach {
                            if (it.newsId != 0L) {
                                if (it.videoId.contains("www.youtube"))
                                    videoPlayerData.add(VideoItem(it, PlayerType.WEBVIEW))
                                else
                                    videoPlayerData.add(VideoItem(it, PlayerType.EXOPLAYER))
                            }
                        }
                        withContext(Dispatchers.Main) {
                            // The adapter gets the full list on the main thread, then the empty or
                            // content view is chosen from its result.
                            setNewsList(videoPlayerData)
                            if (adapter.videoItems.isEmpty()) {
                                showEmptyView()
                            } else {
                                showContentView()
                            }
                        }
                    }
                }
            )
        }
    }
}
