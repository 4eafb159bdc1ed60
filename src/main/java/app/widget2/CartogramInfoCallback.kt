/*
 * A callback taking a view and a cartogram cell; its invoke reads
 * ElectionCartogramView.INITIAL_INDEX and returns without using the value or either argument.
 */
package app.widget2

import android.view.View
import com.telrenia.android.localnews.model.election.ElectionCartogramInfo
import com.telrenia.android.localnews.widget.ElectionCartogramView

class CartogramInfoCallback : (View, ElectionCartogramInfo) -> Unit {
    override fun invoke(p1: View, p2: ElectionCartogramInfo) {
        ElectionCartogramView.INITIAL_INDEX
    }
}
