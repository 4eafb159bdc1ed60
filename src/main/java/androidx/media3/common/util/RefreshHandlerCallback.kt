/*
 * Handles handler messages on behalf of three owners chosen by n: a ListenerSet, an earthquake
 * list fragment and a headlines fragment. For the two fragments, a message either waits for a
 * running load by re-posting message 1 after 50 ms, or takes one queued refresh request, clears
 * the list, shows the refresh spinner and starts loading. The fragment's loading flag and its
 * pendingRefreshes queue are shared with the fragment, and the flag is what makes later messages
 * wait.
 */
package androidx.media3.common.util

import android.os.Handler
import android.os.Message
import android.view.View

import androidx.lifecycle.lifecycleScope

import earthquake.feed.EarthquakeLoadDataCoroutine

import com.telrenia.android.localnews.ui.home.jp.EarthquakeFragment
import com.telrenia.android.localnews.ui.home.news.HeadlinesFragment

import java.util.ArrayList

import ui.binding.EarthquakeBinding
import ui.binding.ForYouNewsBinding

import app.coroutine.CoroutineLauncher

/** Handler callback that starts a pending list refresh, selected by [n]. */
class RefreshHandlerCallback(@JvmField val u: Any?, @JvmField val n: Int) : Handler.Callback {
    /**
     * Only case 0 returns true; both fragment cases fall through to return false.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (n) {
            0 -> {
                // Delivers the events queued on the set, the work its own handler message does.
                (u as ListenerSet<*>).flushEvents()
                return true
            }
            1 -> {
                (u as EarthquakeFragment).also { f ->
                    // While a load is running, check again shortly
                    if (f.isForeground) {
                        // Removing message 1 before re-posting it keeps at most one such message
                        // pending on the handler.
                        f.refreshHandler.run {
                            removeMessages(1)
                            sendEmptyMessageDelayed(1, 50L)
                        }
                    } else {
                        // poll() consumes a single request; when the queue is empty nothing is
                        // scheduled, so polling stops until a new message arrives.
                        if (f.pendingRefreshes.poll() != null) {
                            f.emptyView?.setVisibility(View.GONE)
                            // The flag is set before loading, so later checks take the waiting
                            // path.
                            f.isForeground = true

                            f.adapter?.submitList(ArrayList())
                            (f.binding as ui.binding.RefreshListBinding3?)?.let { it.refreshLayout.setRefreshing(true) }

                            // The load coroutine starts only while the fragment is added, but the
                            // flag and the re-post above and below happen in either case.
                            if (f.isAdded) {
                                CoroutineLauncher.launch(f.lifecycleScope, null, null, EarthquakeLoadDataCoroutine(f, true, null), 3)
                            }

                            f.refreshHandler.run {
                                removeMessages(1)
                                sendEmptyMessageDelayed(1, 50L)
                            }
                        }
                    }
                }
            }
            else -> {
                // This branch handles every n other than 0 and 1.
                val f = u as HeadlinesFragment
                if (f.isLoading) {
                    f.refreshHandler.removeMessages(1)
                    f.refreshHandler.sendEmptyMessageDelayed(1, 50L)
                } else {
                    if (f.pendingRefreshes.poll() != null) {
                        f.emptyView?.setVisibility(View.GONE)
                        // Setting the flag first means the message posted below takes the waiting
                        // path until the load clears it.
                        f.isLoading = true

                        f.adapter?.submitList(ArrayList())

                        f.viewModel.isFirstFollowLoad = true
                        (f.binding as ForYouNewsBinding?)?.let { it.swipeRefresh.setRefreshing(true) }

                        f.pageType = 1
                        // The request time is recorded before loadFollowNews is called, with
                        // pageType already reset to 1.
                        f.viewModel.lastRequestTime = System.currentTimeMillis()
                        f.viewModel.loadFollowNews(f.pageType)

                        f.refreshHandler.removeMessages(1)
                        f.refreshHandler.sendEmptyMessageDelayed(1, 50L)
                    }
                }
            }
        }
        return false
    }
}
