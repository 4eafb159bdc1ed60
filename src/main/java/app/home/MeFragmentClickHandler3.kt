/*
 * Acts as a callback that updates a MeFragment based only on the type given at construction,
 * ignoring its argument: type 0 just flags a pending reaction scroll, while other types reset
 * counts and pager and redraw user info and tabs.
 */
package app.home

import com.telrenia.android.localnews.ui.home.MeFragment

// type 0 handles a comment like upload, any other type a user refresh
class MeFragmentClickHandler3 constructor (val fragment: MeFragment, val type: Int):((Any) -> Unit) {
    override fun invoke(p1: Any) {
        when (type) {
            0-> fragment.pendingReactionScroll = true
            else-> {
                fragment.bindUserInfo()
                fragment.updateLocation()
                fragment.reactionCount = -1
                fragment.postCount = -1
                fragment.binding?.pager?.setCurrentItem(0, false)
                fragment.showPostTab()
                fragment.showReactionTab()
            }
        }
    }
}
