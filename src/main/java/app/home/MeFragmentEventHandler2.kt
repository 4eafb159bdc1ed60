/*
 * Handles an event chosen by kind. Kind 0 expects UpLoadNewsLikeSuccess and sets
 * pendingReactionScroll, and any other kind expects LocationEvent and calls updateLocation. A
 * mismatched argument makes the cast throw.
 */
package app.home

import com.telrenia.android.localnews.core.eventbus.LocationEvent
import com.telrenia.android.localnews.core.eventbus.UpLoadNewsLikeSuccess
import com.telrenia.android.localnews.ui.home.MeFragment

internal class MeFragmentEventHandler2(private val fragment: MeFragment, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val p0 = p1 as UpLoadNewsLikeSuccess
                fragment.pendingReactionScroll = true
            }
            else -> {
                val it = p1 as LocationEvent
                fragment.updateLocation()
            }
        }
    }
}
