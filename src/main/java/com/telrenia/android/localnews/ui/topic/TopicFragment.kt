/*
 * Shows a topic news feed with a horizontal strip of topic tags above it, and lets the user pick a
 * tag or follow and unfollow it. initViews reads the cached topic list and any pending deep link
 * from MMKV, fills the tag strip, wires both lists and starts the first load through
 * NewsViewModel. Every result comes back through topicNewsLiveData into showNewsList, which
 * rebuilds the feed with ads and a footer. Further pages are requested through onReady and the
 * main-thread handler. Follow changes go through FollowTagStore, and bus events redraw the tags or
 * reload the feed.
 */
package com.telrenia.android.localnews.ui.topic

import ad.control.AdController
import ad.control.AdPlacement
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.FollowTagEvent
import com.telrenia.android.localnews.core.eventbus.NetworkChangeEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.model.UserNewsTag
import com.telrenia.android.localnews.model.deeplink.DeepLinkData
import com.telrenia.android.localnews.model.deeplink.DeepLinkEnum
import com.telrenia.android.localnews.network.rsp.TopicInfoResp
import com.telrenia.android.localnews.network.rsp.TopicTagInfo
import com.telrenia.android.localnews.ui.base.BaseOldFeedFragment
import com.telrenia.android.localnews.ui.dialog.LoadingDialogFragment
import com.telrenia.android.localnews.ui.home.NewsFragment
import com.tencent.mmkv.MMKV
import ui.binding.CoordinatorFeedBinding
import ui.binding.MaterialCardItemBinding
import app.widget2.SpacingItemDecoration
import app.deeplink.DeepLink.DeepLinkHelper
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import app.news.adapter.ExposureScrollListener
import app.news.adapter.NewsFeedAdapter
import app.follow.FollowTagStore
import java.util.ArrayList
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.UpEventUtils
import utils.dp
import app.util5.isRefreshIndicatorVisible as isVisible
import app.util5.setDebouncedClickListener as setOnClick
import app.util5.showToast
import util.updateSpacing
import app.home.NewsViewModel

class TopicFragment : BaseOldFeedFragment<CoordinatorFeedBinding>() {
    val viewModel = NewsViewModel()
    /**
     * True only when the exposure tracker exists and has not reached the end of the list; before
     * initViews creates the tracker it is false.
     */
    override fun isNotLocalGuide(): Boolean {
        return exposureTracker?.reachedEnd == false
    }

    override fun createBinding(): CoordinatorFeedBinding {
        return CoordinatorFeedBinding.inflate(layoutInflater)
    }

    val bottomItem = NewsModel.BottomItem("")

    var currentIndex = 0

    private var isResumed = false

    var selectedTopicTag: TopicTagInfo? = null

    /**
     * Holds one entry per onReady call, and each delivered handler message consumes one entry
     * before loading a page.
     */
    val pendingMessages = LinkedList<Int>()

    val tagAdapter: TagAdapter by lazy {
        TagAdapter()
    }

    var loadingView: View? = null
    /** Set when the user was sent to the wireless settings from the loading view. */
    var openLocationSetting = false

    /** Set when the last feed load found no network, so the next network change reloads it. */
    var needRefresh = false
    /** Cleared when a feed load result arrives. */
    var isLoading = false
    var emptyView: View? = null

    private val loadingDialog by lazy {
        LoadingDialogFragment()
    }

    // Message 1 loads the next page of the selected topic
    val handler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == 1 && pendingMessages.poll() != null) {
            viewModel.loadTopicNews(selectedTopicTag?.name ?: "")
        }
        true
    }

    override fun initViews() {

        // The first load uses the selected tag's name, or an empty name when no tag has been
        // chosen yet.
        viewModel.loadTopicNews(selectedTopicTag?.name ?: "")

        // Any failure, either reading MMKV or parsing the JSON, leaves deepLinkData null, which
        // later counts as having no deep-link tab.
        val deepLinkData: DeepLinkData? = try {
            val intentData = try {
                MMKV.defaultMMKV().decodeString("deeplink_intent_data") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            app.util.GsonProvider.getGson().fromJson(intentData, DeepLinkData::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }
        val specialId =
            deepLinkData?.parameterMap?.get("specialId") ?: "0"
        // A specialId that is missing, non-numeric or "0" gives false; for example "12" gives true
        // and "abc" gives false.
        val showDeeplinkTab = (specialId.toIntOrNull() ?: 0) != 0

        // The tag strip comes only from this cached topic response; a missing or unparsable cache
        // hides the strip.
        val topicInfoResp: TopicInfoResp? = try {
            val jsonData = try {
                MMKV.defaultMMKV().decodeString("KEY_HOME_TOPIC") ?: ""
            } catch (e: Exception) {
                e.toString()
                ""
            }
            app.util.GsonProvider.getGson().fromJson(jsonData, TopicInfoResp::class.java)
        } catch (e: Exception) {
            e.toString()
            null
        }


        val tagAdapter = tagAdapter
        if (topicInfoResp != null) {
            if (topicInfoResp.tagList.isNotEmpty()) {
                binding?.categoryList?.visibility = View.VISIBLE
                tagAdapter.setData(topicInfoResp.tagList)
            } else {
                binding?.categoryList?.visibility = View.GONE
            }
        } else {
            binding?.categoryList?.visibility = View.GONE
        }


        // Only the second callback does anything: it asks for another page through onReady, the
        // same path the exposure tracker uses.
        adapter = NewsFeedAdapter(
            requireContext(), { _, _, _ ->
            }, { _, _, _ ->
                onReady()
            }, ""
        )
        binding?.let {
            it.categoryList.apply {
                addItemDecoration(SpacingItemDecoration().apply { spacing = 16.dp.toInt() })
                adapter = tagAdapter
            }
            it.contentList.apply {
                itemAnimator = null
                adapter = this@TopicFragment.adapter
                // The tracker is kept in exposureTracker so that onReady and isNotLocalGuide can
                // read its reachedEnd flag.
                exposureTracker = ExposureScrollListener("topicNews") {
                    onReady()
                }.apply {
                    addOnScrollListener(this)
                }
            }
        }

        binding?.swipeRefresh?.isRefreshing = true
        // Each result records whether it was produced without network, then replaces the whole
        // feed.
        viewModel.topicNewsLiveData.observe(this) {
            needRefresh = it.noNetWork
            showNewsList(it.news)
        }


        binding?.let { bindRecyclerView(it.contentList, "Topic") }
        binding?.swipeRefresh?.apply {
            isRefreshing = true
            setColorSchemeColors(
                ContextCompat.getColor(
                    requireContext(),
                    com.telrenia.android.localnews.ui.R.color.c5
                )
            )
            // Pull-to-refresh reloads whichever tag is selected at that moment.
            setOnRefreshListener {
                viewModel.loadTopicNews(selectedTopicTag?.name ?: "")
            }
        }

        // The pending deep link is cleared only when it carried a non-zero specialId.
        if (showDeeplinkTab) {
            DeepLinkHelper.clearIfType(DeepLinkEnum.Topic)
        }

    }

    override fun setupListeners() {
        super.setupListeners()
        EventBusProvider.createViewModel()?.observeEvent(
            this,
            FollowTagEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Follow state changes only alter the follow icons, so the tag list is redrawn without
            // reloading any data.
            tagAdapter.notifyDataSetChanged()
        }
        EventBusProvider.createViewModel()?.observeEvent(
            this,
            NetworkChangeEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // Every network change event reloads the currently selected topic.
            viewModel.loadTopicNews(selectedTopicTag?.name ?: "")
        }
    }

    override fun shouldShowToolbar(): Boolean {
        return binding?.swipeRefresh?.isVisible() == true
    }


    /**
     * Nothing is requested once the tracker reports the end, or before the tracker exists.
     * Removing any queued message 1 before sending a new one means a burst of calls results in a
     * single delivery.
     */
    override fun onReady() {
        if (exposureTracker?.reachedEnd == false) {
            pendingMessages.offer(1)
            handler.removeMessages(1)
            handler.sendEmptyMessage(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The feed adapter's deferred work is run on destroy, after the base class has done its
        // teardown.
        adapter?.runPendingActions()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        UpEventUtils.logEvent("Home_Topic_Show")
        UpEventUtils.logEventWithParam("Toptic_Show", "Topic_ID", NewsFragment.topicId.toString())
    }

    inner class TagAdapter : RecyclerView.Adapter<ItemHolder>() {
        val tags = ArrayList<TopicTagInfo>()
        fun setData(newData: List<TopicTagInfo>) {
            tags.clear()
            val data = FollowTagStore.loadTags()
            // Followed tags are read from FollowTagStore at the moment of each call, so the order
            // reflects the follow state at that time.
            tags.addAll(sortTopicTags(data, newData))
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder {
            return ItemHolder(
                MaterialCardItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount(): Int {
            return tags.size
        }

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val data = tags[position]
            holder.tagInfo = data
            holder.binding.apply {
                Glide.with(cover).load(data.icon)
                    .placeholder(R.drawable.small_news_loading).into(
                        cover
                    )
                title.text = data.name
                // Both branches set the icon and the selection state, so a recycled holder never
                // keeps the state of the tag it showed before.
                if (FollowTagStore.containsTag(data.name)) {
                    back.setImageResource(R.drawable.icon_line_determine)
                } else {
                    back.setImageResource(R.drawable.icon_line_add)
                }
                if (selectedTopicTag?.name == data.name) {
                    root.isSelected = true
                    title.isSelected = true
                    vLine.isSelected = true
                } else {
                    root.isSelected = false
                    title.isSelected = false
                    vLine.isSelected = false
                }
            }
        }
    }

    inner class ItemHolder(val binding: MaterialCardItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Set on each bind; the click handlers installed in init read it at click time, so they
         * always act on the tag currently shown.
         */
        var tagInfo: TopicTagInfo? = null

        init {
            binding.frame.setOnClick {
                // Selecting a tag redraws every item so the highlight moves, then loads that tag's
                // news.
                selectedTopicTag = tagInfo
                tagAdapter.notifyDataSetChanged()
                viewModel.loadTopicNews(tagInfo?.name ?: "")
            }
            binding.back.setOnClick {
                tagInfo?.let { info ->
                    this@TopicFragment.lifecycleScope.launch {
                        followTag(info)
                    }
                }
            }
        }


        suspend fun followTag(topicInfo: TopicTagInfo) {
            if (!loadingDialog.isDialogShowing()) {
                loadingDialog.show(childFragmentManager, null)
            }
            val ids = arrayListOf(topicInfo.name)
            val name = ids[0]
            // The current follow state decides the action: a followed tag is saved with false, and
            // an unfollowed one with true.
            val isLike = FollowTagStore.containsTag(name)
            if (isLike) {
                UpEventUtils.logEvent("TopicTag_UnFollow_Click")
            } else {
                UpEventUtils.logEvent("TopicTag_Follow_Click")
            }
            // The store write runs on the IO dispatcher; the dialog and toasts after it run back
            // on the caller's dispatcher.
            val result = withContext(Dispatchers.IO) {
                FollowTagStore.saveTags(ids.map { UserNewsTag(it, System.currentTimeMillis()) }, !isLike)
            }
            if (loadingDialog.isDialogShowing()) {
                // Dismissing while allowing state loss avoids a failure when the save finishes
                // after the fragment's state has been saved.
                loadingDialog.dismissAllowingStateLoss()
            }
            if (result) {
                if (!isLike) {
                    showToast(R.string.App_Me_Followed_Media)
                }
            } else {
                showToast(R.string.App_Common_Action_Fail)
            }

        }

    }

    fun showNewsList(newsList: List<NewsModel>) {
        loadingView?.visibility = View.GONE
        binding?.contentList?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        // A fresh list is built each time; size is still 0 when insertAds is called, and the
        // footer item is always added last.
        ArrayList<NewsModel>().toMutableList().apply {
            AdController.insertAds(
                this,
                newsList,
                size,
                AdPlacement.TOPIC_FEED
            )
            add(bottomItem)
        }.also {
            binding?.contentList?.updateSpacing(0)
            // The refresh spinner stops only once the adapter has committed the new list.
            adapter?.submitList(it) {
                binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    // Followed tags first, newest follow first; ties keep the server order
    fun sortTopicTags(
        data: ArrayList<UserNewsTag>,
        newData: List<TopicTagInfo>
    ): ArrayList<TopicTagInfo> {
        // If a tag appears twice in the store, associateBy keeps the last entry's followTime.
        val rangeMap = data.associateBy({ it.tag }, { it.followTime })
        return newData.mapIndexed { index, newsTagInfo ->
            Triple(
                index,
                newsTagInfo,
                rangeMap[newsTagInfo.name]
            )
        }
            .sortedWith(compareByDescending<Triple<Int, TopicTagInfo, Long?>> { it.third }.thenBy { it.first })
            .map {
                it.second
            } as ArrayList<TopicTagInfo>
    }
}
