/*
 * Lists one media outlet's news feed inside `MediaHomeActivity`. The outlet id comes from the
 * fragment arguments. `onReady` resets the feed and then loads it, while `loadData` and
 * pull-to-refresh reload it. The `newsLiveData` observer pushes each list to the adapter and stops
 * the refresh spinner.
 */
package com.telrenia.android.localnews.ui.news.media

import androidx.fragment.app.viewModels
import app.media.MediaHomeViewModel
import app.util5.dpToPx
import com.telrenia.android.localnews.ui.base.NewsListFragment
import kotlin.math.max
import ui.binding.FragmentNewsListBinding
import ui.binding.HomeTabsBinding

class MediaHomeFragment : NewsListFragment() {

    private val viewModel by viewModels<MediaHomeViewModel>()
    private val mediaId by lazy {
        // Falls back to `INVALID_MEDIA_ID` (0) when there are no arguments or the key is absent.
        arguments?.getInt("ex_media_id", MediaHomeActivity.INVALID_MEDIA_ID) ?: MediaHomeActivity.INVALID_MEDIA_ID
    }
    private val openVideo by lazy {
        arguments?.getBoolean("intent_open_video", false) ?: false
    }

    override fun onReady() {
        viewModel.resetFeed()
        viewModel.loadNewsFeed(mediaId,0)
    }

    override fun getTopOffset(): Int {
        val act = activity
        // The offset is the list area left below the app bar, but never less than 300dp. For
        // example, a 1800px refresh view and a 600px app bar give 1200px. This result is used when
        // 300dp is under 1200px. The offset is 0 outside `MediaHomeActivity` or when the binding
        // is gone.
        return if (act is MediaHomeActivity) (binding as FragmentNewsListBinding?)?.run {
            max(swipeRefresh.height - (act.binding as HomeTabsBinding).appBar.height, 300.dpToPx().toInt())
        } ?: 0 else 0
    }

    override fun loadData() {
        viewModel.loadNewsFeed(mediaId,0)
    }

    override fun onRefresh() {
        viewModel.loadNewsFeed(mediaId,0)
    }

    override fun onResume() {
        super.onResume()
        adapter?.resumeNativeAds(false)
    }

    override fun initState() {
         viewModel.newsLiveData.observe(this) {
            it?.run {
                adapter?.submitList(toMutableList())
                (binding as FragmentNewsListBinding?)?.swipeRefresh?.isRefreshing = false
            }
        }

    }


}
