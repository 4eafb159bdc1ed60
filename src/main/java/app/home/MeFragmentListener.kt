/*
 * Reacts to one message for a MeFragment. Type 0 handles a PostUserContentEvent by showing the
 * post tab and paging to it, and any other type makes MainActivity refresh its Me badge from the
 * current tab index.
 */
package app.home

import com.telrenia.android.localnews.core.eventbus.MeFragmentRefreshTabBadge
import com.telrenia.android.localnews.core.eventbus.PostUserContentEvent
import com.telrenia.android.localnews.ui.MainActivity
import com.telrenia.android.localnews.ui.home.MeFragment

class MeFragmentListener(private val fragment: MeFragment, private val type: Int) : (Any) -> Unit {
    override fun invoke(msg: Any) {
        when (type) {
            0 -> {
                msg as PostUserContentEvent
                fragment.showPostTab()
                if (fragment.isPageResumed) {
                    fragment.binding?.pager?.setCurrentItem(2, false)
                } else {
                    // While the page is not resumed, the jump to page 2 is recorded in
                    // pendingPostScroll instead of being applied now.
                    fragment.pendingPostScroll = true
                }
            }

            else -> {
                msg as MeFragmentRefreshTabBadge
                val activity = fragment.requireActivity()
                if (activity is MainActivity) {
                    activity.meBadge(fragment.currentTabIndex)
                }
            }
        }
    }
}
