/*
 * Callback for the comment notice fragment that either reloads its data or turns an operation's
 * outcome into a toast.
 */
package app.ui.action

import com.telrenia.android.localnews.R
import com.telrenia.android.localnews.ui.home.notice.CommentNoticeFragment
import app.util5.showToastRes

// action 0 reloads the list on a view click; any other value handles a success flag
class CommentNoticeClickHandler(val fragment: CommentNoticeFragment, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                fragment.loadData(true)
            }
            else -> {
                // Here the argument must be a Boolean. On true the adapter list is emptied, which
                // is skipped if there is no adapter, before updateEmptyView runs so it sees the
                // empty list.
                val update = p1 as Boolean
                if (update) {
                    showToastRes(R.string.App_Common_Action_Success)
                    val dataAdapter = fragment.adapter
                    dataAdapter?.dataList = emptyList()
                    fragment.updateEmptyView()
                } else {
                    showToastRes(R.string.App_Common_Action_Fail)
                }
            }
        }
    }
}
