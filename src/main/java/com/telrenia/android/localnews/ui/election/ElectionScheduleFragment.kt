/*
 * Shows an election schedule list with related news, loaded through ElectionViewModel and rendered
 * from its scheduleFeed via updateFeed. initViews first reads from the host activity whether this
 * is the detail screen and which schedule type to request. onReady and onRefresh cancel any
 * running schedule job and reset the paging state before loading again, while loadData loads
 * without resetting. Subscription events from the event bus update matching schedule rows in
 * place.
 */
package com.telrenia.android.localnews.ui.election

import app.util5.UpEventUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.ElectionSubscriptionEvent
import com.telrenia.android.localnews.model.NewsModel
import com.telrenia.android.localnews.ui.base.NewsListFragment
import app.viewmodel.SharedViewModels as EventBus
import app.viewmodel.EventBus as EventBusCore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ElectionScheduleFragment : NewsListFragment() {

    /**
     * When true, every load uses the specialId of the static
     * ElectionScheduleDetailActivity.schedule, and no load happens while that value is null.
     */
    private var scheduleDetail = false
    private var electionType = 0

    private val viewModel by viewModels<ElectionViewModel>()

    override fun initViews() {
        scheduleDetail = activity?.intent?.getBooleanExtra(
            "intent_schedule_detail",
            false
        ) ?: false
        activity?.let {
            // Hosts other than the two election screens fall back to type 0
            electionType = when (it) {
                is ElectionActivity -> ElectionActivity.SCHEDULE
                is ElectionScheduleDetailActivity -> ElectionScheduleDetailActivity.SCHEDULE
                else -> 0
            }
        }
        // Both fields are assigned before the base setup runs, so they already hold their values
        // when it starts.
        super.initViews()
    }

    override fun onReady() {
        val vm = viewModel
        // Cancelling the job, setting the has-more flag and clearing the token restarts the
        // schedule feed from scratch; loadData skips this and keeps the view model's current token
        // and flag.
        vm.scheduleJob?.cancel(null)
        vm.scheduleFeedHasMore = true
        vm.scheduleToken = ""
        if (scheduleDetail) {
            ElectionScheduleDetailActivity.schedule?.let {
                vm.loadScheduleAndNews(electionType, it.specialId)
            }
        } else {
            vm.loadScheduleAndNews(electionType, null)
        }
    }

    /**
     * No reset here, so repeated calls carry on with whatever token and has-more state the view
     * model already holds.
     */
    override fun loadData() {
        if (scheduleDetail) {
            ElectionScheduleDetailActivity.schedule?.let {
                viewModel.loadScheduleAndNews(electionType, it.specialId)
            }
        } else {
            viewModel.loadScheduleAndNews(electionType, null)
        }
    }

    override fun onRefresh() {
        viewModel.scheduleJob?.cancel(null)
        viewModel.scheduleFeedHasMore = true
        viewModel.scheduleToken = ""
        if (scheduleDetail) {
            ElectionScheduleDetailActivity.schedule?.let {
                viewModel.loadScheduleAndNews(electionType, it.specialId)
            }
        } else {
            viewModel.loadScheduleAndNews(electionType, null)
        }
    }

    override fun onResumeExtra() {
        UpEventUtils.logSimpleEvent("Election_Calendar_Show")
    }

    override fun initState() {
        EventBus.get()?.observeEvent(
            this,
            ElectionSubscriptionEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // The observer casts without a check, so anything posted under this event's class name
            // must be an ElectionSubscriptionEvent.
            val event = it as ElectionSubscriptionEvent
            lifecycleScope.launch {
                // Refresh the subscription state of the matching schedule item
                val adapter = this@ElectionScheduleFragment.adapter ?: return@launch
                // The whole list is scanned, so every schedule item whose id matches the event is
                // changed, not just the first one. The item is mutated in place and
                // notifyItemChanged makes that row bind again.
                for ((i, item) in adapter.currentList.withIndex()) {
                    if (item is NewsModel.ElectionScheduleItem && event.id == item.scheduleInfo.id) {
                        item.scheduleInfo.isSubscription = event.isSubscription
                        this@ElectionScheduleFragment.adapter?.notifyItemChanged(i)
                    }
                }
            }
        }
        // Every emission is passed straight to updateFeed.
        viewModel.scheduleFeed.observe(this) {
            updateFeed(it)
        }
    }
}
