/*
 * Section decoration filter for the push news list that rejects the first LatestRecord's position
 * and the position after it, accepting all others.
 */
package app.ui.action

import app.news.adapter.NewsNotice
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import app.view.decor.SectionDecoration

class PushNewsDividerCheck(val fragment: PushNewsFragment) :
    SectionDecoration.ItemFilter {
    override fun accepts(position: Int): Boolean {
        var dividerPosition = -1
        fragment.adapter?.let { adapter ->
            adapter.items?.let {
                for (i in it.indices) {
                    if (it[i] is NewsNotice.LatestRecord) {
                        dividerPosition = i
                        break
                    }
                }
            }
        }
        // A record at 2 rejects 2 and 3; with no adapter, items or record, -1 remains and only 0
        // is rejected.
        return dividerPosition != position && dividerPosition + 1 != position
    }
}
