/*
 * Reacts to event-bus payloads for the Me screen. Kind 0 flags a pending reaction scroll on the
 * fragment, and any other kind refreshes the user info.
 */
package app.home

import com.telrenia.android.localnews.core.eventbus.FavorNewsEvent
import com.telrenia.android.localnews.core.eventbus.UpLoadReplyLikeSuccess
import com.telrenia.android.localnews.ui.home.MeFragment

class MeEventHandler2(private val fragment: MeFragment, private val type:Int) : Function1<Any?, Unit> {
    override fun invoke(it: Any?) {
        when (type) {
            0->{
                // The cast throws if the payload is a different type.
                val event = it as UpLoadReplyLikeSuccess
                fragment.pendingReactionScroll=true
            }
            else->{
                val event = it as FavorNewsEvent
                fragment.bindUserInfo()
            }
        }
    }
}
