/*
 * Shows a dialog that lists news for listening, and tapping an entry starts playing it at once
 * through ListenNewsManager. On open it loads the list, marks the item now playing and scrolls to
 * it once for each distinct news id. Playback-state events and list updates repeat that step.
 * Scrolling near the end asks for the next page. lastNewsId and scrolledToCurrent are shared by
 * updateCurrentNews and scrollToCurrentNews.
 */
package com.telrenia.android.localnews.ui.tts

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.core.eventbus.TTSPlaybackStateEvent
import com.telrenia.android.localnews.media.ListenNewsManager
import com.telrenia.android.localnews.media.ListenNewsPlayer
import com.telrenia.android.localnews.ui.BaseBindingDialogFragment
import ui.binding.DialogListenNewsBinding
import app.viewmodel.EventBus as EventBusCore
import app.viewmodel.SharedViewModels as EventBusProvider
import kotlinx.coroutines.Dispatchers
import android.view.View
import androidx.viewbinding.ViewBindings
import playlist.PlaylistCallbackHolder
import app.util5.setDebouncedClickListener
import app.ui.callbacks2.LambdaHandler

class ListenNewsDialog : BaseBindingDialogFragment<DialogListenNewsBinding>() {
    /**
     * Built lazily on first use, in initViews or updateCurrentNews. The click callback passes the
     * item's id straight to playListenNewsDirectly.
     */
    val adapter by lazy {
        PlaylistCallbackHolder(::requireContext) { id ->
            ListenNewsManager.getInstance().playListenNewsDirectly(id)
        }
    }

    /**
     * -1 means no playing item has been seen yet.
     */
    private var lastNewsId: Long = -1
    /**
     * Stays true once the list has scrolled to the playing item. It is reset only when the playing
     * id changes, so the list scrolls automatically only once per item.
     */
    private var scrolledToCurrent = false

    override fun createBinding(): DialogListenNewsBinding {
        val view = layoutInflater.inflate(R.layout.dialog_listen_news, null, false)
        // id holds the last id looked up, so the exception names the first missing view. If
        // cl_close is absent, the message names cl_close, not rv_news_list.
        var id = R.id.cl_close
        val clClose = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?
        if (clClose != null) {
            id = R.id.rv_news_list
            val rvNewsList = ViewBindings.findChildViewById<View>(view, id) as RecyclerView?
            if (rvNewsList != null) {
                return DialogListenNewsBinding(view as ConstraintLayout, clClose, rvNewsList)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initViews() {
        binding?.rvNewsList?.apply {
            layoutManager = LinearLayoutManager(this@ListenNewsDialog.context)
            adapter = this@ListenNewsDialog.adapter
        }

        val manager = ListenNewsManager.getInstance()
        // If news is already loaded, fetchTimeRelativeNewsList is called instead of reloading the
        // first page with refresh = true.
        if (manager.loadedNews.isNotEmpty()) {
            manager.fetchTimeRelativeNewsList()
        } else {
            manager.fetchNewsList(refresh = true)
        }

        // If newsList has no value yet, the scroll inside does nothing and the flag stays false,
        // so a later list update can retry it.
        updateCurrentNews()
    }

    override fun setupListeners() {
        binding?.let {
            it.clClose.setDebouncedClickListener { dismiss() }
            it.rvNewsList.addOnScrollListener(ScrollListener())
        }
        // Each list update fills the list (LambdaHandler 11) and retries a pending scroll, since
        // the playing item may only appear after a load.
        ListenNewsManager.getInstance().newsList.observe(this) {
            LambdaHandler(this, 11)(it)
        }

        // Refresh the highlighted item whenever the TTS playback state changes
        val eventBus = EventBusProvider.createViewModel()
        if (eventBus != null) {
            // Events are matched by the class name of TTSPlaybackStateEvent.
            val name = TTSPlaybackStateEvent::class.java.name
            eventBus.observeEvent(
                this,
                name,
                Lifecycle.State.CREATED,
                Dispatchers.Main.immediate,
                false
            ) { _: TTSPlaybackStateEvent ->
                updateCurrentNews()
            }
        }
    }

    fun updateCurrentNews() {
        val currentNews = ListenNewsPlayer.getInstance().playbackState.news
        if (currentNews != null) {
            // Example: lastNewsId is 5 and item 7 starts, so the id becomes 7 and the flag resets.
            // If item 5 is still playing, only the highlight is refreshed and no new scroll
            // happens.
            if (lastNewsId != currentNews.newsId) {
                lastNewsId = currentNews.newsId
                scrolledToCurrent = false
            }
            adapter.setCurrentPlayingItem(currentNews.newsId)
            scrollToCurrentNews()
        }
    }

    fun scrollToCurrentNews() {
        if (scrolledToCurrent) return

        val currentNews = ListenNewsPlayer.getInstance().playbackState.news ?: return
        val newsId = currentNews.newsId
        val newsList = ListenNewsManager.getInstance().newsList.value ?: return
        val index = newsList.indexOfFirst { it.newsId == newsId }

        // An id that isn't in the loaded pages leaves the flag false, so a later load can still
        // scroll to it.
        if (index != -1) {
            binding?.rvNewsList?.scrollToPosition(index)
            scrolledToCurrent = true
        }
    }

    /**
     * Reads only the ListenNewsManager singleton and holds no reference to the dialog.
     */
    private class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val itemCount = layoutManager.itemCount
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                // Load the next page when the end of the list comes within five items
                ListenNewsManager.getInstance().apply {
                    // Skipped while the state is Loading, or when hasMoreLiveData is false or
                    // null. Example: with itemCount 20, a last visible position of 15 gives 20 <=
                    // 20 and fetches, while 14 gives 20 <= 19 and does not.
                    if (stateLiveData.value != ListenNewsManager.PlayState.Loading &&
                            hasMoreLiveData.value == true && itemCount <= lastVisibleItemPosition + 5) {
                        fetchNewsList(refresh = false)
                    }
                }
            }
        }
    }
}
