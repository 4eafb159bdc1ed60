package app.ui.action

import app.bonus.ScrollToPositionTask
import com.telrenia.android.localnews.ui.home.notice.PushNewsFragment
import ui.binding.FragmentPushNewsBinding

/**
 * Posts the scroll to position [i] on the fragment's list, if the binding
 * exists. Errors are only logged.
 */
fun scrollToNewsIdJob(fragment: PushNewsFragment, i: Int): Any? {
    // Returns post's Boolean, null when there is no binding or list, or Unit after a caught error.
    return try {
        fragment.binding?.list?.post(
            ScrollToPositionTask(
                i,
                1,
                fragment
            )
        )
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
