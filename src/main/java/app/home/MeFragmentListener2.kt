/*
 * A single callback class for MeFragment whose behavior is chosen by index: 0 treats the argument
 * as an OnUserPostAutoRefresh event, and any other value treats it as a clicked View.
 */
package app.home

import android.content.Intent
import android.view.View
import com.telrenia.android.localnews.core.eventbus.OnUserPostAutoRefresh
import com.telrenia.android.localnews.ui.home.MeFragment
import com.telrenia.android.localnews.ui.me.favor.FavorActivity
import app.util5.UpEventUtils

class MeFragmentListener2(val meFragment: MeFragment, val index: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // An argument whose type does not match the index throws ClassCastException.
                with(p1 as OnUserPostAutoRefresh) {
                    // The event's lastDataTime is stored into postCount before the default tab is
                    // selected.
                    meFragment.postCount = lastDataTime
                    meFragment.selectDefaultTab()
                }
            }

            else -> {
                // Logs the collection click, then opens FavorActivity from the fragment's context.
                with(p1 as View) {
                    UpEventUtils.logSimpleEvent("Me_Collection_Click")
                    meFragment.startActivity(
                        Intent(
                            meFragment.requireContext(),
                            FavorActivity::class.java
                        )
                    )
                }
            }
        }
    }

}
