package home

import com.telrenia.android.localnews.ui.home.MeFragment

/**
 * Kind 0 handles a posted election discussion like a posted user content: the post list is
 * refreshed and the pager moves to the post page (later, on resume, when the tab is hidden). Any
 * other kind handles a follow change, which rebinds the user header and its follow count.
 */
class MeFollowCallback(private val fragment: MeFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                fragment.showPostTab()
                if (fragment.isPageResumed) {
                    fragment.binding?.pager?.setCurrentItem(2, false)
                } else {
                    fragment.pendingPostScroll = true
                }
            }
            else -> fragment.bindUserInfo()
        }
    }
}
