/*
 * Shows the user's favourite videos as a NewsVideoListFragment, loading and reloading through
 * favorViewModel with the argument 1. A FavorNewsEvent on the shared event bus triggers a reload.
 * A news item held in pendingNews is committed by launchPendingFavor. That happens when the view
 * model's menu emits, three seconds after a favor dialog result arrives, or on pause. Clicking an
 * item opens VideoDetailActivity with the news serialized to JSON.
 */
package com.telrenia.android.localnews.ui.me.favor

import android.content.Intent
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.MainForyouEvent
import com.telrenia.android.localnews.model.News
import com.telrenia.android.localnews.ui.base.NewsVideoListFragment
import com.telrenia.android.localnews.ui.video.VideoDetailActivity
import com.telrenia.android.localnews.ui.video.VideoFavorDetailFragment
import app.util5.AppScopes
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels as EventBusProvider
import app.callbacks2.FavorActionRevokePop
import app.callbacks2.FavorNewsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavorVideoFragment : NewsVideoListFragment() {

    val favorViewModel: FavorNewsViewModel by viewModels()

    var popupWindow: FavorActionRevokePop? = null
    /**
     * A favor change not yet sent; launchPendingFavor clears it after handing it on, so each item
     * is committed at most once.
     */
    var pendingNews: News? = null
    /**
     * Holds the job that favorNews returned for the most recent commit.
     */
    var currentJob: Job? = null
    var pendingJob: Job? = null

    override fun setupListeners() {
        super.setupListeners()

        // Reload the list whenever a favor change is posted on the event bus
        EventBusProvider.createViewModel()?.observeEvent(
            this,
            FavorNewsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: FavorNewsEvent ->
            favorViewModel.refresh(1)
        }

        // The activity's fragment manager and lifecycle own this listener, so results are
        // delivered while the activity lives.
        activity?.let { activity ->
            activity.supportFragmentManager.setFragmentResultListener(
                "favor_dialog_request_key",
                activity
            ) { _, _ ->
                // Close the revoke popup after a delay, then commit the pending change
                pendingJob = lifecycleScope.launch {
                    // If lifecycleScope is cancelled during this wait, neither the dismiss nor the
                    // commit runs.
                    delay(3000L)
                    // The popup is a window, so it is dismissed on the main dispatcher.
                    withContext(Dispatchers.Main + AppScopes.handler) {
                        popupWindow?.dismiss()
                    }
                    launchPendingFavor(null)
                }
            }
        }
    }

    /** Leaves the empty favourites for the For You feed on the main screen. */
    fun goToForyou() {
        EventBusProvider.getEventBus()
            ?.postEvent(false, MainForyouEvent::class.java.name, MainForyouEvent())
        activity?.finish()
    }

    override fun onReady() {
        favorViewModel.updateMenuStatus()
        favorViewModel.refresh(1)
    }

    override fun loadData() {
        favorViewModel.refresh(1)
    }

    override fun refreshData() {
        favorViewModel.refresh(1)
    }

    override fun loadMore() {
        favorViewModel.loadNewsFeed(1)
    }

    override fun onNewsClick(news: News) {
        binding?.let { binding ->
            val context = binding.root.context
            // The view model's channel travels to the detail screen under the "intent_token" key.
            val token = favorViewModel.channel
            val intent = Intent(context, VideoDetailActivity::class.java)
            intent.putExtra("intent_news_json", app.util.GsonProvider.getGson().toJson(news))
            intent.putExtra("intent_token", token)
            // Passes the class name of the fragment the detail activity should host.
            intent.putExtra("intent_detail_fragment", VideoFavorDetailFragment::class.java.name)
            context.startActivity(intent)
        }
    }

    override fun onPause() {
        // The commit runs on a new IO scope rather than lifecycleScope, so it is not cancelled
        // together with this fragment.
        launchPendingFavor(CoroutineScope(Dispatchers.IO + AppScopes.handler))
        super.onPause()
    }

    override fun bindEvents() {
        // Every menu emission flushes any pending favor change.
        favorViewModel.menu.observe(this) {
            launchPendingFavor(null)
        }
    }

    fun launchPendingFavor(scope: CoroutineScope?) {
        pendingNews?.let { news ->
            currentJob = favorViewModel.favorNews(news, scope)
            pendingNews = null
        }
    }
}
