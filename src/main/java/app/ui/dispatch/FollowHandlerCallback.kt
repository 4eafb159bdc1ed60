/*
 * Runs FollowFragment refreshes one at a time from its pendingItems queue, polled through message
 * 1 on the fragment's refreshHandler. While a refresh is active the check is rescheduled every 50
 * ms; once idle, one queued entry starts a page-1 reload.
 */
package app.ui.dispatch

import android.os.Handler
import android.os.Message
import ui.binding.ErrorListBinding
import com.telrenia.android.localnews.ui.home.find.FollowFragment

class FollowHandlerCallback(val fragment: FollowFragment) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        val active = fragment.active
        val handler = fragment.refreshHandler

        // still refreshing: check again shortly
        if (active) {
            // Removing any pending message 1 first keeps at most one check scheduled.
            handler.removeMessages(1)
            handler.sendEmptyMessageDelayed(1, 50)
        } else {
            // With an empty queue nothing is rescheduled, so polling stops until message 1 is sent
            // again.
            if (fragment.pendingItems.poll() != null) {
                fragment.active = true
                val adapter = fragment.adapter
                adapter?.submitList(ArrayList())
                fragment.followViewModel.isRefreshing = true
                val binding: ErrorListBinding? = fragment.binding
                binding?.swipeRefresh?.isRefreshing = true
                fragment.pageIndex = 1
                fragment.followViewModel.followNews(fragment.pageIndex)
                // check the queue again shortly
                handler.removeMessages(1)
                handler.sendEmptyMessageDelayed(1, 50)
            }
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false
    }
}
