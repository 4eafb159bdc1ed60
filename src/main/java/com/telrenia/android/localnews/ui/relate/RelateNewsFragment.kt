/*
 * Shows the news related to one id, which it takes from the host activity's intent, and loads it
 * through RelateNewsViewModel. Results come back through newsLiveData to the observer set in
 * initState. onReady resets the feed and then loads it, while loadData and onRefresh only call
 * loadNewsFeed again with the same id.
 */
package com.telrenia.android.localnews.ui.relate

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.callbacks.DividerBlock as ActionListener
import com.telrenia.android.localnews.ui.R
import com.telrenia.android.localnews.ui.base.NewsListFragment
import ui.binding.FragmentNewsListBinding
import app.view.decor.SectionDecoration
import app.ui.relate.RelateNewsViewModel
import app.util5.dpToPx

class RelateNewsFragment : NewsListFragment() {

    /**
     * Stays 0 when the intent carries no "intent_ext_news_id" extra.
     */
    private var newsId: Long = 0L

    private val viewModel: RelateNewsViewModel by viewModels()

    override fun initViews() {
        // Nothing is set up until the hosting activity's intent is available
        activity?.intent?.let { intent ->
            newsId = intent.getLongExtra("intent_ext_news_id", 0L)
            // newsId is assigned before the base list setup runs.
            super.initViews()
            (binding as FragmentNewsListBinding?)?.let { data ->
                data.newsList.addItemDecoration(
                    SectionDecoration(
                        requireContext(),
                        0.5f.dpToPx().toInt(),
                        ContextCompat.getColor(requireContext(), R.color.c4)
                    ).apply {
                        // The divider is 0.5dp thick and is inset 16dp on each side, with each
                        // value converted to whole pixels.
                        leftInset = 16f.dpToPx().toInt()
                        rightInset = 16f.dpToPx().toInt()
                    })
            }
        }
    }

    override fun initState() {
        // Feed updates are delivered for as long as this fragment is the lifecycle owner.
        viewModel.newsLiveData.observe(this, ActionListener(this, 27))
    }

    override fun onReady() {
        viewModel.resetFeed()
        // The reset clears the old feed before the first load for this id.
        viewModel.loadNewsFeed(newsId)
    }

    /**
     * Always true for this list.
     */
    override fun isFavorList(): Boolean {
        return true
    }

    override fun loadData() {
        viewModel.loadNewsFeed(newsId)
    }

    /**
     * Unlike onReady, a refresh reloads without calling resetFeed first.
     */
    override fun onRefresh() {
        viewModel.loadNewsFeed(newsId)
    }
}
