/*
 * Handles Handler messages for three targets chosen by kind. Kind 0 passes the message to the
 * target's a method and returns its result. Kinds 1 and 2 drain a refresh queue one request at a
 * time. While the target is busy, they re-post message 1 after 50 ms. When the target is idle,
 * they poll the queue, mark the target busy, show the refresh spinner, start the load and re-post
 * to check again. Removing message 1 before each send keeps at most one check pending.
 */
package app.refresh

import android.os.Handler
import android.os.Message
import app.viewmodel.EventBus
import app.viewmodel.SharedViewModels
import com.maticoo.sdk.video.exo.offline.j
import com.telrenia.android.localnews.core.eventbus.ForyouRefreshStartEvent
import com.telrenia.android.localnews.ui.home.local.NorLocalFragment
import com.telrenia.android.localnews.ui.home.news.ForyouFragment
import ui.binding.ForYouNewsBinding
import ui.binding.RecyclerRefreshBinding

class RefreshHandler(private val target: Any, private val kind: Int) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        when (kind) {
            0 -> return (target as j).a(msg)
            1 -> {
                target as NorLocalFragment
                // While a load is running, check the queue again shortly
                if (target.isLoading) {
                    // Removing first means repeated busy checks never pile up more than one
                    // delayed message 1.
                    target.handler.removeMessages(1)
                    target.handler.sendEmptyMessageDelayed(1, 50)
                } else {
                    // poll returns null on an empty queue; then nothing is re-posted and polling
                    // stops until message 1 is sent again.
                    val poll = target.refreshQueue.poll()
                    if (poll != null) {
                        target.isLoading = true
                        (target.binding as RecyclerRefreshBinding?)?.refreshLayout?.isRefreshing = true
                        val alertWarningReporter = target.exposureTracker
                        if (alertWarningReporter != null) {
                            // The exposure tracker is reset before reloading, and it is skipped
                            // while it is still null.
                            alertWarningReporter.resetState()
                        }
                        // The request always loads page 0 for the stored city, so each queued
                        // request starts the list from the beginning.
                        target.viewModel.loadNewsByCity(0, target.cityId, target.cityName)
                        target.handler.removeMessages(1)
                        target.handler.sendEmptyMessageDelayed(1, 50)
                    }
                }
                // Returning false lets the Handler's own handleMessage also run after this
                // callback.
                return false
            }
            else -> {
                target as ForyouFragment
                // isPageActive acts as the busy flag here, the same way isLoading does for the
                // local fragment.
                if (target.isPageActive) {
                    target.mainHandler.removeMessages(1)
                    target.mainHandler.sendEmptyMessageDelayed(1, 50)
                } else {
                    val poll = target.pendingRefresh.poll()
                    if (poll != null) {
                        target.isPageActive = true
                        // The start event is posted only if createViewModel returns non-null; the
                        // refresh below goes ahead either way.
                        SharedViewModels.createViewModel()?.post(false,
                            ForyouRefreshStartEvent::class.java.name, ForyouRefreshStartEvent()
                        )
                        // The adapter is emptied before the reload, so old items are not shown
                        // above the new page 0.
                        target.adapter?.submitList(arrayListOf())
                        target.viewModel.isRefreshing = true
                        (target.binding as ForYouNewsBinding?)?.swipeRefresh?.isRefreshing = true
                        target.viewModel.loadMoreNews(0)
                        target.mainHandler.removeMessages(1)
                        target.mainHandler.sendEmptyMessageDelayed(1, 50)
                    }
                }
                return false
            }
        }
    }
}
